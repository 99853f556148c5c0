/*
 * Rx consumer that ignores the event and asks the owning UserFragment to open CreationActivity
 * through openPage.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.CreationActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreationNavConsumer implements Consumer {

    public final UserFragment owner;

    @Override
    public final void accept(Object event) {
        owner.openPage(CreationActivity.class);
    }

    public CreationNavConsumer(UserFragment owner) {
        super();
        this.owner = owner;
    }
}
