/*
 * Rx consumer that ignores the emitted event and asks the owning UserFragment to open
 * InviteFriendActivity through its openPage method.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.InviteFriendActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class InviteFriendNavConsumer implements Consumer {

    public final UserFragment owner;

    @Override
    public final void accept(Object event) {
        owner.openPage(InviteFriendActivity.class);
    }

    public InviteFriendNavConsumer(UserFragment owner) {
        super();
        this.owner = owner;
    }
}
