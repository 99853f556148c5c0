/*
 * Lists the user's creations as rounded cards, each with an image sized to its stated aspect
 * ratio, a title, a review status and a delete button. Any entry whose id is 0 is drawn as a
 * footer line instead. The caller supplies the card width as itemWidth, and each bind derives the
 * image height from that width and the item's size string. Delete taps are throttled and passed,
 * with this adapter and the bound position, to a CreationDeleteAction.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.user.handler.CreationDeleteCallback;
import app.util.Utils;
import app.util2.AppUtils;
import app.util2.SwipeActionCallback;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCreation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Width the image fills, in the pixel units of LayoutParams. Each bind derives the image
     * height from it so the card keeps the source aspect ratio.
     */
    public final int itemWidth;
    public final SwipeActionCallback listener;
    public final CreationDeleteCallback presenter;

    /**
     * Read by position in every callback; its size is the item count.
     */
    public final List<HttpBeanCreation> items = new ArrayList<>();
    //使用外部圆角布局
    public final ViewOutlineProvider roundOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Shared by all card holders; it sizes the rect from the given view and uses a 5dp
            // radius converted to pixels.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AppUtils.dpToPx(context,5.0F));
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    public CreationAdapter(Context context, int itemWidth, SwipeActionCallback listener, CreationDeleteCallback presenter) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.presenter = presenter;
    }

    public static class CreationItemHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView titleView;
        public final TextView statusView;
        public final Button deleteButton;

        public CreationItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.itemCreation_img_creation);
            titleView = itemView.findViewById(R.id.itemCreation_tv_title);
            statusView = itemView.findViewById(R.id.itemCreation_tv_status);
            deleteButton = itemView.findViewById(R.id.itemCreation_bt_delete);
        }
    }

    public static class FootHolder extends RecyclerView.ViewHolder {

        public final TextView footText;

        public FootHolder(View itemView) {
            super(itemView);
            footText = itemView.findViewById(R.id.itemFoot_tv_foot);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An id of 0 marks the footer entry. The 0 and 1 returned must match the branches in
        // onCreateViewHolder.
        if (items.get(position).getId() == 0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            return new FootHolder(Utils.inflateView(parent, R.layout.item_foot_textview, parent, false));
        } else {
            return new CreationItemHolder(Utils.inflateView(parent, R.layout.item_creation, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CreationAdapter.CreationItemHolder){

            CreationItemHolder mHolder = (CreationAdapter.CreationItemHolder) holder;

            // setClipToOutline makes the rounded outline cut the card's content, not only shape
            // its shadow.
            mHolder.itemView.setOutlineProvider(roundOutline);
            mHolder.itemView.setClipToOutline(true);

            //获取宽高
            String[] parts = items.get(position).getImageSize().split("[*]");
            // imageSize has the form width*height. The star is written inside a character class so
            // split treats it literally. For example, "1080*1920" gives a scale of 1080 / 1920 =
            // 0.5625.
            float scale = (float) Integer.parseInt(parts[0]) / Integer.parseInt(parts[1]);
            // With itemWidth 540 and scale 0.5625, the height is 540 / 0.5625 = 960. The int cast
            // drops any fraction. New LayoutParams are set on each bind, so a recycled holder
            // takes this item's height.
            int imageHeight = (int) (itemWidth / scale);
            //设置高度
            mHolder.image.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageHeight));

            // Glide replaces any earlier request on this ImageView, so a recycled card shows only
            // the current item's image.
            Glide.with(context).load(items.get(position).getUrl()).into(mHolder.image);

            mHolder.titleView.setText(items.get(position).getTitle());
            //审核状态
            if (items.get(position).getStatus().equals("1")){
                // Status "1" is shown as pending review in grey, and status "0" as approved in
                // black.
                mHolder.statusView.setTextColor(Color.GRAY);
                mHolder.statusView.setText("待审核");
            } else if (items.get(position).getStatus().equals("0")){
                mHolder.statusView.setTextColor(Color.BLACK);
                mHolder.statusView.setText("审核通过");
            }
            //删除创作
            RxView.clicks(mHolder.deleteButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new CreationDeleteAction(this, position))
                    .isDisposed();
        }else {
            //初始化脚布局
            FootHolder mHolder = (FootHolder) holder;
            // Footer holders only get the fixed end-of-list text.
            mHolder.footText.setText("————没有更多内容————");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
