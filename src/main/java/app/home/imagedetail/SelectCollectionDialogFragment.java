/*
 * Dialog that lists the given collections vertically through CollectionSelectAdapter, which
 * receives the dialog and the listener. A cancel button closes it through
 * DialogCloseClickListener, and DetailDialogStyler styles the window on start.
 */
package app.home.imagedetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CollectionSelectAdapter;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.List;
import java.util.Optional;

public class SelectCollectionDialogFragment extends DialogFragment {
    /**
     * The collections and listener come in through the constructor and are passed unchanged to the
     * adapter.
     */
    public final List<HttpBeanCollection.DataDTO> collections;
    public final ImageSelectListener listener;
    public static final int DEFAULT_INDEX = 0;


    public SelectCollectionDialogFragment(ImageSelectListener listener, List<HttpBeanCollection.DataDTO> collections) {
        this.listener = listener;
        this.collections = collections;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();
        RecyclerView recyclerView = view.findViewById(R.id.dialogSelectCollection_recyclerView);
        // A vertical, non-reversed linear layout shows the collections top to bottom in list
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter is given the dialog returned by getDialog() at this point, together with the
        // listener.
        recyclerView.setAdapter(new CollectionSelectAdapter(getDialog(), collections, listener));

        /*Close through cancel button*/
        view.findViewById(R.id.dialogSelectCollection_bt_cancel)
                .setOnClickListener(new DialogCloseClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // DetailDialogStyler is applied only when the dialog is non-null.
        Optional.ofNullable(getDialog()).ifPresent(DetailDialogStyler.INSTANCE);
    }


}
