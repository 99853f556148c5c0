/*
 * Click consumer on the collection page that opens a CollectionCreateDialog for the activity; the
 * click value itself is ignored.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.CollectionActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the dialog for creating a new collection folder.
 */
public final class CollectionCreateAction implements Consumer {

    public final CollectionActivity activity;

    public CollectionCreateAction(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        // The activity fills both constructor arguments, and the tag "collectionCreateDialog"
        // names the fragment in the support fragment manager.
        new CollectionCreateDialog(activity, activity).show(activity.getSupportFragmentManager(), "collectionCreateDialog");
    }

}
