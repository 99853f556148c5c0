package app.user.handler;

import android.util.Log;

import app.ui.adapter.CollectionAdapter;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.CollectionActivity;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

/**
 * Success handler for deleting a collection. It removes the row at the position stored in the
 * dialog and rebinds the rows below it, so that their buttons take their new positions.
 */
public final class DeleteCollectionConsumer implements Consumer {

    public final DeleteCollectionDialog owner;

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "delete Collection ---> SUCCESS");
        int position = owner.index;
        // The callback must be a CollectionActivity, and position must be within range for items.
        CollectionAdapter adapter = ((CollectionActivity) owner.callback).adapter;
        adapter.notifyItemRemoved(position);
        adapter.items.remove(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size() - position);
        // Posts the same EventNotify code 3 as adding a collection does.
        EventBus.getDefault().post(new EventNotify(3));
        owner.dismiss();
    }

    public DeleteCollectionConsumer(DeleteCollectionDialog owner) {
        super();
        this.owner = owner;
    }
}
