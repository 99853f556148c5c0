package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

/**
 * Avatar tap handler. openPage sends signed-out users to login instead of user info.
 */
public final class UserInfoNavigator implements d.a.a.e.b_2 {

    public final UserFragment fragment;

    public UserInfoNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        UserFragment userFragment = this.fragment;
        e.h_2 event = (e.h_2) value;
        userFragment.openPage(UserInfoActivity.class);
    }
}
