/*
 * Lists collections by file name inside a dialog, with each name's clicks throttled and routed to
 * an `ImageApplyAction` built from this adapter and the row position. The dialog, the list and the
 * `ImageSelectListener` are stored without change as public fields, so that action can reach them
 * through the adapter it receives. The list is the caller's own instance: it is not copied, so
 * changes made to it outside are what the adapter shows.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;
import app.home.imagedetail.ImageSelectListener;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionSelectAdapter extends RecyclerView.Adapter {

    public final Dialog dialog;
    public final List<HttpBeanCollection.DataDTO> items;
    public final ImageSelectListener presenter;

    public CollectionSelectAdapter(Dialog dialog, List<HttpBeanCollection.DataDTO> items, ImageSelectListener presenter) {
        this.dialog = dialog;
        this.items = items;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so `viewType` is ignored.
        return new CollectionViewHolder(Utils.inflateView(parent, R.layout.item_select_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CollectionViewHolder holder = (CollectionViewHolder) viewHolder;
        holder.fileNameText.setText(items.get(position).getFileName());
        // Only the file-name text listens for clicks. At most one click per second goes through to
        // the action, which receives this adapter and the position at bind time.
        RxView.clicks(holder.fileNameText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ImageApplyAction(this, position)).isDisposed();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds only the file-name text view.
     */
    public static class CollectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView fileNameText;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            fileNameText = itemView.findViewById(R.id.itemSelectCollection_tv);
        }
    }
}
