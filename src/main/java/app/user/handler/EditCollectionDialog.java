/*
 * Dialog fragment for renaming a collection folder. The constructor stores the context, the index,
 * the folder and the callback in public final fields. onViewCreated puts the current folder name
 * into the title. It routes taps on the change button, at most one per second, to
 * CollectionRenameSubmitCallback, which gets this dialog and the name field. Unlike the delete
 * dialog, no cancel button is wired here. onStart applies DialogLayoutCallback once a dialog
 * exists.
 */
package app.user.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.util.Utils;

/**
 * Dialog for renaming a collection folder.
 */
public class EditCollectionDialog extends DialogFragment {

    public final Context context;

    public final int index;
    public final HttpBeanCollection.DataDTO collection;

    public final CollectionDialogCallback callback;

    public EditCollectionDialog(Context context, int index, HttpBeanCollection.DataDTO collection, CollectionDialogCallback callback) {
        this.context = context;
        this.index = index;
        this.collection = collection;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_collection_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView title = view.findViewById(R.id.dialogCollectionEdit_tv_title);
        // The EditText itself is handed to the callback, not its text, so the name is read when
        // the button is tapped rather than when the view is built.
        EditText name = view.findViewById(R.id.dialogCollectionEdit_et_name);

        // For a folder named "Art" the title reads "修改收藏夹 《Art》 的名称".
        title.setText(Utils.newBuilder("修改收藏夹 《").append(collection.getFileName()).append("》 的名称").toString());

        // Only the first tap in each one-second window reaches the callback; the subscription is
        // not stored.
        RxView.clicks(view.findViewById(R.id.dialogCollectionEdit_bt_change)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new CollectionRenameSubmitCallback(this, name)).isDisposed();

    }

    /**
     * The superclass runs first. The layout callback is applied only when the dialog is non-null.
     */
    @Override
    public void onStart() {
        super.onStart();
        Optional.ofNullable(getDialog()).ifPresent(DialogLayoutCallback.INSTANCE);
    }

}
