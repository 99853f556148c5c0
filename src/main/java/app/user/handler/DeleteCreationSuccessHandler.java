package app.user.handler;

import android.util.Log;

import app.ui.adapter.CreationAdapter;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.CreationActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeleteCreationSuccessHandler implements Consumer<HttpBean> {

    public final DeleteCreationDialog dialog;

    public DeleteCreationSuccessHandler(DeleteCreationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(HttpBean response) {

        Log.i("--------------------", "Delete Creation ---> SUCCESS");

        int index = dialog.index;
        // dialog.callback must be a CreationActivity, or this cast throws.
        CreationAdapter adapter = ((CreationActivity) dialog.callback).adapter;
        // The removal uses this index, which must still fall within items; the rows below it are
        // then rebound so that their delete buttons take their new positions.
        adapter.notifyItemRemoved(index);
        adapter.items.remove(index);
        adapter.notifyItemRangeChanged(index, adapter.items.size() - index);

        // 关闭删除框
        dialog.dismiss();

    }

}
