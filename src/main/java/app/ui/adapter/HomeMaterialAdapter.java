/*
 * Shows home-feed materials as cards. Each card has the material image, the uploader's avatar
 * cropped to a circle, the uploader's name, and the collect and check counts. Binding reads items
 * by position. A tap on the image, throttled to the first one per second, hands an
 * ImageCheckAction this adapter, the position and the bound holder itself.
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

public class HomeMaterialAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Read by position in every bind; its size is the item count.
     */
    public final List<HttpBeanMaterial> items = new ArrayList<>();

    public HomeMaterialAdapter(Context context, int itemWidth) {
        this.context = context;
    }

    /**
     * Caches the card's image, avatar and three text views once per inflated layout.
     */
    public static class HomeMaterialViewHolder extends RecyclerView.ViewHolder {

        public final ImageView materialImage;
        public final ImageView avatarImage;
        public final TextView nameView;
        public final TextView collectionView;
        public final TextView checkView;

        public HomeMaterialViewHolder(View itemView) {
            super(itemView);
            materialImage = itemView.findViewById(R.id.itemHomeMaterial_img_material);
            avatarImage = itemView.findViewById(R.id.itemHomeMaterial_img_avatar);
            nameView = itemView.findViewById(R.id.itemHomeMaterial_tv_name);
            collectionView = itemView.findViewById(R.id.itemHomeMaterial_tv_collection);
            checkView = itemView.findViewById(R.id.itemHomeMaterial_tv_check);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeMaterialViewHolder(Utils.inflateView(parent, R.layout.item_home_material, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomeMaterialViewHolder mHolder = (HomeMaterialViewHolder) holder;

        // Glide replaces any earlier request on the recycled ImageView, so the card shows only
        // this item's image.
        Glide.with(context).load(items.get(position).getUrl()).into(mHolder.materialImage);

        // The bundled avatar image is shown until the member image loads. circleCrop makes the
        // avatar round, so the layout needs no rounded view.
        Glide.with(context).load(items.get(position).getMemberImage())
                .placeholder(R.mipmap.user_avatar)
                .circleCrop()
                .into(mHolder.avatarImage);

        mHolder.nameView.setText(items.get(position).getMemberName());
        // The counts go through String.valueOf because setText with a bare int is read as a string
        // resource id.
        mHolder.collectionView.setText(String.valueOf(items.get(position).getCollectCount()));
        mHolder.checkView.setText(String.valueOf(items.get(position).getCheckCount()));

        //查看大图
        RxView.clicks(mHolder.materialImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ImageCheckAction(this, position, mHolder))
                .isDisposed();
    }

    @Override
    public int getItemCount() {
        // Every entry in items is one card; this adapter has no footer type.
        return items.size();
    }
}
