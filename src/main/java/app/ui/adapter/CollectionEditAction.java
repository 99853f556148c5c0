/*
 * Shows an EditCollectionDialog for one row of a CollectionAdapter when accept is called. The
 * emitted value is ignored.
 */
package app.ui.adapter;

import app.user.handler.CollectionDialogCallback;
import app.user.handler.EditCollectionDialog;

import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.view.user.CollectionActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class CollectionEditAction implements Consumer {
    public final CollectionAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        // Resets the active item first, as the delete action does.
        owner.listener.resetActiveItem();
        CollectionDialogCallback dialogCallback = owner.presenter;
        HttpBeanCollection.DataDTO dataBean = owner.items.get(position);
        // The presenter must be a CollectionActivity: a null one stops here, and any other
        // CollectionDialogCallback throws ClassCastException.
        Objects.requireNonNull((CollectionActivity) dialogCallback);

        final EditCollectionDialog editCollectionDialog = new EditCollectionDialog((CollectionActivity) dialogCallback, position, dataBean, (CollectionActivity) dialogCallback);
        // The tag lets the fragment manager find this dialog later by name.
        editCollectionDialog.show(((CollectionActivity) dialogCallback).getSupportFragmentManager(), "collectionEditDialog");

    }

    public CollectionEditAction(CollectionAdapter collectionAdapter, int position) {
        this.owner = collectionAdapter;
        this.position = position;
    }
}
