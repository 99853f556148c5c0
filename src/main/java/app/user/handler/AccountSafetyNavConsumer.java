/*
 * Rx consumer that ignores the emitted event and asks the owning UserFragment to open the
 * account-safety screen through its openPage method.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class AccountSafetyNavConsumer implements Consumer {

    public final UserFragment owner;

    @Override
    public final void accept(Object event) {
        owner.openPage(AccountSafetyActivity.class);
    }

    public AccountSafetyNavConsumer(UserFragment owner) {
        super();
        this.owner = owner;
    }
}
