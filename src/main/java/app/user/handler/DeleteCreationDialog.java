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
import com.torroro.lionmoe.bean.HttpBeanCreation;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.util.Utils;

/**
 * Dialog asking the user to confirm the deletion of a creation.
 */
public class DeleteCreationDialog extends DialogFragment {

    /**
     * Not final: it is set from the inflated view in onViewCreated and stays null before that.
     */
    public Context context;

    public final int index;
    public final HttpBeanCreation creation;

    public final CreationDeleteCallback callback;

    /**
     * Takes no context, unlike the collection dialogs. The context is filled in later.
     */
    public DeleteCreationDialog(int index, HttpBeanCreation creation, CreationDeleteCallback callback) {
        this.index = index;
        this.creation = creation;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_creation_delete, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = view.getContext();

        TextView title = view.findViewById(R.id.dialogCreationDelete_tv_title);

        // The creation title sits between 《 》 so the user confirms the exact work being deleted.
        title.setText(Utils.newBuilder("确定删除作品 《").append(creation.getTitle()).append("》 ?").toString());

        view.findViewById(R.id.dialogCreationDelete_bt_cancel).setOnClickListener(new CloseDialogClickListener(this));

        RxView.clicks(view.findViewById(R.id.dialogCreationDelete_bt_delete)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new DeleteCreationHandler(this)).isDisposed();

    }

    /**
     * The superclass runs first. The width styler is applied only when the dialog is non-null.
     */
    @Override
    public void onStart() {
        super.onStart();
        Optional.ofNullable(getDialog()).ifPresent(DialogWidthStyler.INSTANCE);
    }

}
