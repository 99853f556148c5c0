/*
 * Renders label strings as text rows, one per entry. Unlike the other adapters, it keeps the list
 * reference passed in instead of creating its own. Any later change the caller makes to that list
 * is what binding and counting see, once the adapter is notified.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.torroro.lionmoe.R;

import java.util.List;

public class ImageInfoLabelAdapter extends RecyclerView.Adapter {

    public final List<String> items;

    public ImageInfoLabelAdapter(List<String> items) {
        // items must not be null, because getItemCount calls size on it.
        this.items = items;
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {

        public final TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.itemImageInfoLabel_tv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(Utils.inflateView(parent, R.layout.item_image_info_label, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LabelViewHolder mHolder = (LabelViewHolder) holder;

        // Each row shows its string exactly as stored.
        mHolder.labelView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
