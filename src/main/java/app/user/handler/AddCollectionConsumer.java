package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.CollectionActivity;

/**
 * Success handler for creating a collection folder.
 */
public final class AddCollectionConsumer implements d.a.a.e.b_2 {

    public final CreationCreateDialog owner;

    @Override
    public final void accept(Object result) {
        CreationCreateDialog owner = this.owner;
        Log.i("--------------------", "Add Collection ---> SUCCESS");
        // The dialog's callback must be a CollectionActivity. Any other callback throws
        // ClassCastException.
        CollectionActivity collectionActivity = (CollectionActivity) owner.callback;
        // The refresh spinner is shown before reloading, so the list then includes the new folder.
        collectionActivity.refreshLayout.setRefreshing(true);
        collectionActivity.refresh();
        h.b.a.c_2.b().g(new EventNotify(3));
        owner.z0(false, false);
    }

    public AddCollectionConsumer(CreationCreateDialog owner) {
        super();
        this.owner = owner;
    }
}
