/*
 * Shows a DeleteCreationDialog for one row of a CreationAdapter, after resetting the adapter's
 * active item.
 */
package app.ui.adapter;

import app.user.handler.CreationDeleteCallback;
import app.user.handler.DeleteCreationDialog;

import com.torroro.lionmoe.bean.HttpBeanCreation;
import com.torroro.lionmoe.view.user.CreationActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreationDeleteAction implements Consumer {
    public final CreationAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        owner.listener.resetActiveItem();
        CreationDeleteCallback deleteCallback = owner.presenter;
        // position is fixed at construction and read against the list only when accept runs.
        HttpBeanCreation dataBean = owner.items.get(position);
        // The presenter must be a CreationActivity, which the dialog also gets as its callback. A
        // null one fails at requireNonNull, and any other type fails at the cast.
        Objects.requireNonNull((CreationActivity) deleteCallback);
        new DeleteCreationDialog(position, dataBean, (CreationActivity) deleteCallback).show(((CreationActivity) deleteCallback).getSupportFragmentManager(), "creationDeleteDialog");
    }

    public CreationDeleteAction(CreationAdapter creationAdapter, int position) {
        this.owner = creationAdapter;
        this.position = position;
    }
}
