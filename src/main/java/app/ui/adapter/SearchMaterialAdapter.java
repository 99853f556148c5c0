/*
 * Shows material search results as cards with the material image, the uploader's avatar cropped to
 * a circle, and the uploader's name. Each bind reads items by position. A tap on the image,
 * throttled to the first one per second, hands this adapter and the position to an
 * ImageStartAction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanMaterial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchMaterialAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Filled by the caller; every bind and the item count read it directly.
     */
    public final List<HttpBeanMaterial> items = new ArrayList<>();

    public SearchMaterialAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caches the card's image, avatar and name views once per inflated layout.
     */
    public static class SearchMaterialViewHolder extends RecyclerView.ViewHolder {

        public final ImageView materialImage;
        public final ImageView avatarImage;
        public final TextView nameView;

        public SearchMaterialViewHolder(View itemView) {
            super(itemView);
            materialImage = itemView.findViewById(R.id.itemSearchMaterial_img_material);
            avatarImage = itemView.findViewById(R.id.itemSearchMaterial_img_avatar);
            nameView = itemView.findViewById(R.id.itemSearchMaterial_tv_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMaterialViewHolder(Utils.inflateView(parent, R.layout.item_search_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SearchMaterialViewHolder mHolder = (SearchMaterialViewHolder) holder;

        // Glide replaces any earlier request on the recycled ImageView, so the card shows only
        // this item's image.
        Glide.with(context).load(items.get(position).getUrl()).into(mHolder.materialImage);

        // The bundled avatar image is shown until the member image loads, and circleCrop rounds
        // the result.
        Glide.with(context).load(items.get(position).getMemberImage())
                .placeholder(R.mipmap.user_avatar)
                .circleCrop()
                .into(mHolder.avatarImage);
        // Each subscription below installs a fresh click listener on the image, so after a rebind
        // taps go to the newest position.
        mHolder.nameView.setText(items.get(position).getMemberName());

        //查看大图
        RxView.clicks(mHolder.materialImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ImageStartAction(this, position))
                .isDisposed();
    }

    @Override
    public int getItemCount() {
        // There is no footer type here, so the count is just the number of results.
        return items.size();
    }
}
