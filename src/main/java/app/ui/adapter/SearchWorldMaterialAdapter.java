/*
 * Shows search results as images whose heights follow each item's aspect ratio, sized against a
 * fixed item width given by the caller. Images load from each item's URL through Glide, using the
 * stored context. Taps on an image are throttled and routed to an `ExtranetUrlAction` built from
 * this adapter and the position. Callers fill the public `baseData` list, which the binding and
 * the count both read.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanSearchWorldMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchWorldMaterialAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The pixel width each image is assumed to fill. It is used only to work out the image height,
     * because the view itself is laid out at MATCH_PARENT width.
     */
    public final int itemWidth;

    public SearchWorldMaterialAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public final List<HttpBeanSearchWorldMaterial> baseData = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchWorldMaterialViewHolder(Utils.inflateView(parent, R.layout.item_search_world_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchWorldMaterialViewHolder h = (SearchWorldMaterialViewHolder) holder;
        // The height is the width divided by the item's aspect ratio. For example, width 540 and
        // ratio 1.5 give 360 px. The cast to int truncates any fraction.
        int imgHeight = (int) (itemWidth / baseData.get(position).getAspectRatio());
        // Fresh params are set on every bind, because a recycled view still carries the height
        // from the item it showed before.
        h.imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imgHeight));
        Glide.with(context)
                .load(baseData.get(position).getOssUrl())
                .into(h.imageView);
        // Only the first tap in each one-second window reaches the action.
        RxView.clicks(h.imageView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ExtranetUrlAction(this, position)).isDisposed();
    }

    @Override
    public int getItemCount() {
        return baseData.size();
    }

    public static class SearchWorldMaterialViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public SearchWorldMaterialViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemSearchWorldMaterial_img);
        }
    }
}
