/*
 * Click consumer that asks the owning UserFragment to open WithdrawActivity through openPage; the
 * click value is ignored.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.WithdrawActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the withdraw page.
 */
public final class OpenWithdrawAction implements Consumer {

    public final UserFragment owner;

    public OpenWithdrawAction(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object click) {
        owner.openPage(WithdrawActivity.class);
    }

}
