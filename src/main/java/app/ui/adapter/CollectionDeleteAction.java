/*
 * Shows a DeleteCollectionDialog for one row of a CollectionAdapter when accept is called. The
 * emitted value is ignored.
 */
package app.ui.adapter;

import app.user.handler.CollectionDialogCallback;
import app.user.handler.DeleteCollectionDialog;

import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.view.user.CollectionActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class CollectionDeleteAction implements Consumer {
    public final CollectionAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        owner.listener.resetActiveItem();
        CollectionDialogCallback dialogCallback = owner.presenter;
        // position was fixed at construction, so if the list has since shrunk below it, get throws
        // IndexOutOfBoundsException.
        HttpBeanCollection.DataDTO dataBean = owner.items.get(position);
        // The presenter must be a CollectionActivity: a null one stops here at requireNonNull, and
        // any other type throws ClassCastException at the cast.
        Objects.requireNonNull((CollectionActivity) dialogCallback);
        new DeleteCollectionDialog((CollectionActivity) dialogCallback, position, dataBean, (CollectionActivity) dialogCallback).show(((CollectionActivity) dialogCallback).getSupportFragmentManager(), "collectionDeleteDialog");
    }

    public CollectionDeleteAction(CollectionAdapter collectionAdapter, int position) {
        this.owner = collectionAdapter;
        this.position = position;
    }
}
