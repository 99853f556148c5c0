/*
 * Click consumer that asks the owning UserFragment to open UserInfoActivity through openPage; the
 * click value is ignored.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the user info page.
 */
public final class OpenUserInfoAction implements Consumer {

    public final UserFragment owner;

    public OpenUserInfoAction(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object click) {
        owner.openPage(UserInfoActivity.class);
    }

}
