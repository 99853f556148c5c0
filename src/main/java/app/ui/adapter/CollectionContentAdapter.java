/*
 * Shows the images of one collection, one ImageView per entry of items, each loaded by URL with
 * Glide. A tap, throttled to the first one per second, hands this adapter and the bound position
 * to an ImageOpenAction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollectionContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionContentAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Filled by the caller; each bind and the item count read it directly by position.
     */
    public final List<HttpBeanCollectionContent> items = new ArrayList<>();

    public CollectionContentAdapter(Context context) {
        this.context = context;
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public ContentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemCollectionContent_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(Utils.inflateView(parent, R.layout.item_collection_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ContentViewHolder mHolder = (ContentViewHolder) holder;

        // Loading into a recycled ImageView replaces whatever request Glide still had on that
        // view, so a late earlier image does not overwrite this item's image.
        Glide.with(context).load(items.get(position).getImageUrl()).into(mHolder.image);

        //打开预览
        RxView.clicks(mHolder.image)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ImageOpenAction(this, position))
                .isDisposed();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
