/*
 * Opens the user-info page on an avatar click through UserFragment.openPage, which first checks
 * login and that both sticky infos are present.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UserInfoNavigator implements Consumer {

    public final UserFragment fragment;

    public UserInfoNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        fragment.openPage(UserInfoActivity.class);
    }
}
