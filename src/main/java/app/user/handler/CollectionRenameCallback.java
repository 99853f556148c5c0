/*
 * Runs after the server accepts a collection rename. It updates the renamed item in the
 * CollectionActivity adapter and redraws only that row. It then posts EventNotify with code 3 on
 * the default EventBus and closes the dialog.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.CollectionActivity;

import app.ui.adapter.CollectionAdapter;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class CollectionRenameCallback implements Consumer {
    public final EditCollectionDialog dialog;
    public final String name;

    public CollectionRenameCallback(EditCollectionDialog dialog, String name) {
        this.dialog = dialog;
        this.name = name;
    }

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Change Collection Name ---> SUCCESS");
        int position = dialog.index;
        // The dialog's callback must be a CollectionActivity, or this cast throws. The item at
        // dialog.index is changed in place and the list is not reloaded.
        CollectionAdapter adapter = ((CollectionActivity) dialog.callback).adapter;
        adapter.items.get(position).setFileName(name);
        adapter.notifyItemChanged(position);
        EventBus.getDefault().post(new EventNotify(3));
        dialog.dismiss();
    }
}
