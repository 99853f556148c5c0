/*
 * Shows the material images of a detail screen, loading each item's URL with Glide. A tap on an
 * image, throttled to the first one per second, builds a MaterialShowAction from this adapter and
 * the bound position. The adapter also keeps the ImageSelectListener given at construction in its
 * public presenter field.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.imagedetail.ImageSelectListener;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImageDetailsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ImageSelectListener presenter;

    /**
     * Filled by the caller and read directly by position in each bind.
     */
    public final List<HttpBeanMaterial> items = new ArrayList<>();

    public ImageDetailsAdapter(Context context, ImageSelectListener presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public static class ImageDetailsViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ImageDetailsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemImageDetails_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageDetailsViewHolder(Utils.inflateView(parent, R.layout.item_image_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ImageDetailsViewHolder mHolder = (ImageDetailsViewHolder) holder;

        // Glide replaces any earlier request on the recycled ImageView, so a slow earlier load
        // cannot overwrite this item's image.
        Glide.with(context).load(items.get(position).getUrl()).into(mHolder.image);

        //放大预览
        RxView.clicks(mHolder.image)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new MaterialShowAction(this, position))
                .isDisposed();
    }

    @Override
    public int getItemCount() {
        // The count is the list's current size, so the caller must notify the adapter after
        // changing the list.
        return items.size();
    }
}
