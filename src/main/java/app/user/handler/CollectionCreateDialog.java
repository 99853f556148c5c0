/*
 * A dialog fragment for creating a collection folder: it inflates dialog_collection_create, styles
 * its dialog through DialogWidthStyler on start, and hands clicks on the create button to
 * CreateFolderConsumer along with this fragment and the name field, dropping clicks within one
 * second of an accepted one.
 */
package app.user.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import com.torroro.lionmoe.R;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 收藏记录 添加收藏夹 弹窗
 */
public class CollectionCreateDialog extends DialogFragment {

    public static final int defaultFlag = 0;
    public final Context context;
    public final CollectionDialogCallback callback;

    @Override
    public void onStart() {
        // super.onStart() comes first because DialogFragment shows its dialog there, before the
        // styling below is applied.
        super.onStart();
        // When the dialog is null, no styling is applied.
        Optional.ofNullable(getDialog()).ifPresent(DialogWidthStyler.INSTANCE);
    }

    public CollectionCreateDialog(Context context, CollectionDialogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_collection_create, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast assumes that dialogCollection_et_name in the layout is an EditText.
        EditText nameInput = (EditText) view.findViewById(R.id.dialogCollection_et_name);
        // nameInput itself is passed, not its text, so the consumer reads the name at click time.
        RxView.clicks(view.findViewById(R.id.dialogCollection_bt_create))// 创建
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CreateFolderConsumer(this, nameInput))
                .isDisposed();
    }

}
