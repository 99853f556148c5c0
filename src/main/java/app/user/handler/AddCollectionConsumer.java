/*
 * Success handler for the create-folder request: it reloads the collection screen that opened the
 * dialog, broadcasts an update over EventBus, and closes the dialog.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.CollectionActivity;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class AddCollectionConsumer implements Consumer {

    public final CollectionCreateDialog owner;

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Add Collection ---> SUCCESS");
        // The dialog's callback must be a CollectionActivity, or this cast throws
        // ClassCastException.
        CollectionActivity collectionActivity = (CollectionActivity) owner.callback;
        collectionActivity.refreshLayout.setRefreshing(true);
        collectionActivity.loadPage();
        // Code 3 is the same code posted after a collection is deleted, so subscribers treat
        // creation and deletion alike.
        EventBus.getDefault().post(new EventNotify(3));
        owner.dismiss();
    }

    public AddCollectionConsumer(CollectionCreateDialog owner) {
        super();
        this.owner = owner;
    }
}
