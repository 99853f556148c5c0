/*
 * Click consumer that asks the owning UserFragment to open CollectionActivity through its openPage
 * method; the click value is ignored.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.CollectionActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the collection page.
 */
public final class OpenCollectionAction implements Consumer {

    public final UserFragment owner;

    public OpenCollectionAction(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object click) {
        owner.openPage(CollectionActivity.class);
    }

}
