/*
 * Dialog fragment that asks the user to confirm deleting a collection folder. The constructor
 * stores the context, the index, the folder and the callback in public final fields. onViewCreated
 * puts the folder name into the title. It gives the cancel button a CloseDialogListener and routes
 * delete taps, at most one per second, to DeleteCollectionRequestConsumer, which is built with
 * this dialog. onStart styles the window only once a dialog exists.
 */
package app.user.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.util.Utils;

/**
 * Dialog asking the user to confirm the deletion of a collection folder.
 */
public class DeleteCollectionDialog extends DialogFragment {

    public final Context context;

    public final int index;
    public final HttpBeanCollection.DataDTO collection;

    public final CollectionDialogCallback callback;

    /**
     * Every field is set here and never changed, so the values the handlers get match what the
     * dialog was created with.
     */
    public DeleteCollectionDialog(Context context, int index, HttpBeanCollection.DataDTO collection, CollectionDialogCallback callback) {
        this.context = context;
        this.index = index;
        this.collection = collection;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_collection_delete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.dialogCreationDelete_tv_title);

        // For a folder named "Art" the title reads "确定删除收藏夹 《Art》 ?".
        title.setText(Utils.newBuilder("确定删除收藏夹 《").append(collection.getFileName()).append("》 ?").toString());

        view.findViewById(R.id.dialogCreationDelete_bt_cancel).setOnClickListener(new CloseDialogListener(this));

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // quick double tap calls the consumer only once. The subscription is not stored.
        RxView.clicks(view.findViewById(R.id.dialogCreationDelete_bt_delete)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new DeleteCollectionRequestConsumer(this)).isDisposed();

    }

    /**
     * The superclass runs first. The styler is applied only when the dialog is non-null, and a null dialog
     * skips it quietly.
     */
    @Override
    public void onStart() {
        super.onStart();
        Optional.ofNullable(getDialog()).ifPresent(DialogLayoutStyler.INSTANCE);
    }

}
