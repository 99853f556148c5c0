/*
 * Binds collection records into a RecyclerView. Each real entry becomes a rounded card with four
 * cover thumbnails, a name and a content count, and any entry whose member id is 0 becomes a
 * footer line. getItemViewType picks the view type from the item, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from the items list by position. The adapter only
 * reads items and never adds to it. Taps on the card, its edit button and its delete button become
 * throttled click streams, and each stream hands this adapter and the bound position to an action
 * object.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.user.handler.CollectionDialogCallback;
import app.util.Utils;
import app.util2.AppUtils;
import app.util2.SwipeActionCallback;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for every Glide load and for the dp-to-pixel conversion of the corner radius.
     */
    public final Context context;
    public final SwipeActionCallback listener;
    public final CollectionDialogCallback presenter;

    /**
     * Backing list read directly by position in every callback, and its size is the item count.
     * Callers that change it must then notify the adapter so RecyclerView re-reads positions.
     */
    public final List<HttpBeanCollection.DataDTO> items = new ArrayList<>();
    //使用外部圆角布局
    public final ViewOutlineProvider roundOutline = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // One instance is shared by all card holders; it reads the size from the view it is
            // given, so each card gets its own rect. The radius is 5dp converted to pixels on each
            // call.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), AppUtils.dpToPx(context,5.0F));
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };

    public CollectionAdapter(Context context, SwipeActionCallback listener, CollectionDialogCallback presenter) {
        this.context = context;
        this.listener = listener;
        this.presenter = presenter;
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding a recycled holder skips
     * the findViewById calls.
     */
    public static class CollectionItemHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout layout;

        public final ImageView cover1;
        public final ImageView cover2;
        public final ImageView cover3;
        public final ImageView cover4;
        public final TextView nameView;
        public final TextView countView;

        public final Button editButton;
        public final Button deleteButton;

        public CollectionItemHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.itemCollection_constraintLayout);
            cover1 = itemView.findViewById(R.id.itemCollection_img1);
            cover2 = itemView.findViewById(R.id.itemCollection_img2);
            cover3 = itemView.findViewById(R.id.itemCollection_img3);
            cover4 = itemView.findViewById(R.id.itemCollection_img4);
            nameView = itemView.findViewById(R.id.itemCollection_tv_name);
            countView = itemView.findViewById(R.id.itemCollection_tv_count);
            editButton = itemView.findViewById(R.id.itemCollection_bt_edit);
            deleteButton = itemView.findViewById(R.id.itemCollection_bt_delete);
        }
    }

    /**
     * Holder for the footer row; it only keeps the footer text view.
     */
    public static class FootHolder extends RecyclerView.ViewHolder {

        public final TextView footText;

        public FootHolder(View itemView) {
            super(itemView);
            footText = itemView.findViewById(R.id.itemFoot_tv_foot);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A member id of 0 marks the footer entry, and any other id is a normal card. The 0 and 1
        // returned here must match the branches in onCreateViewHolder.
        if (items.get(position).getMemberId() == 0){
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
            return new CollectionItemHolder(Utils.inflateView(parent, R.layout.item_collection, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Mirrors getItemViewType: card holders get the full setup, and every other holder is cast
        // and treated as the footer.
        if (holder instanceof CollectionAdapter.CollectionItemHolder){

            CollectionItemHolder mHolder = (CollectionAdapter.CollectionItemHolder) holder;

            // The outline alone only shapes the shadow; setClipToOutline is also needed so the
            // card's content is cut to the rounded corners.
            mHolder.itemView.setOutlineProvider(roundOutline);
            mHolder.itemView.setClipToOutline(true);

            //不足设置默认图片
            String[] coverUrls = new String[4];
            //封面集合
            String coverString = items.get(position).getCover();
            //默认图片
            String defaultImage = "https://images.example/default/cover.png";
            if (coverString.equals("")){
                for (int i=0;i<4;i++){
                    coverUrls[i] = defaultImage;
                }
            } else {
                // Covers arrive as one comma-separated string. Each part fills a slot in order,
                // and the switch pads the rest with the default image. For example, "a,b" gives
                // [a, b, default, default], and four parts need no padding.
                String[] cover = coverString.split("[,]");
                //数组拷贝
                System.arraycopy(cover,0,coverUrls,0,cover.length);
                switch (cover.length){
                    case 3:
                        coverUrls[3] = defaultImage;
                        break;
                    case 2:
                        coverUrls[2] = defaultImage;
                        coverUrls[3] = defaultImage;
                        break;
                    case 1:
                        coverUrls[1] = defaultImage;
                        coverUrls[2] = defaultImage;
                        coverUrls[3] = defaultImage;
                        break;
                }
            }

            //加载封面
            Glide.with(context).load(coverUrls[0]).into(mHolder.cover1);
            Glide.with(context).load(coverUrls[1]).into(mHolder.cover2);
            Glide.with(context).load(coverUrls[2]).into(mHolder.cover3);
            Glide.with(context).load(coverUrls[3]).into(mHolder.cover4);
            //文件信息
            String fileCount = items.get(position).getCount() + "个内容";

            // The count text is the item's count joined to a fixed suffix, so a count of 3 shows 3
            // followed by that suffix.
            mHolder.nameView.setText(items.get(position).getFileName());
            // Each click stream below lets the first tap through and drops further taps for one
            // second. The action receives the index the row had at bind time. Every subscription
            // installs a new click listener on its view, so after a rebind only the newest one
            // receives taps.
            mHolder.countView.setText(fileCount);

            //打开文件夹
            RxView.clicks(mHolder.layout)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new CollectionOpenAction(this, position))
                    .isDisposed();
            //编辑文件夹
            RxView.clicks(mHolder.editButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new CollectionEditAction(this, position))
                    .isDisposed();
            //删除文件夹
            RxView.clicks(mHolder.deleteButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new CollectionDeleteAction(this, position))
                    .isDisposed();

        }else {
            //初始化脚布局
            FootHolder mHolder = (FootHolder) holder;
            // Footer holders only show the fixed end-of-list text; nothing in them depends on the
            // item.
            mHolder.footText.setText("————没有更多内容————");
        }
    }

    @Override
    public int getItemCount() {
        // A footer entry, when one is stored in items, is counted like any other row.
        return items.size();
    }
}
