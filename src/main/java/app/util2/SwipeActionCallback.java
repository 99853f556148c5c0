package app.util2;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.p.c.n;

import java.util.Optional;

public class SwipeActionCallback extends n.d_2 {

    public RecyclerView.ViewHolder activeViewHolder = null;
    public final int swipeWidth;

    public SwipeActionCallback(int swipeWidth) {
        this.swipeWidth = swipeWidth;
    }

    @Override
    public void f(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (isCurrentlyActive) {
            if (dX <= 0) {
                //重复滑动直接跳过
                if (activeViewHolder != null && activeViewHolder.getLayoutPosition() == viewHolder.getLayoutPosition()) {
                    return;
                }
                //滑动item改变，重置上一个item的显示
                if (activeViewHolder != null) {
                    activeViewHolder.itemView.scrollTo(0, 0);
                    activeViewHolder = null;
                }
                //跟随左滑距离滚动，最多滚动swipeWidth
                if (Math.abs(dX) <= swipeWidth) {
                    viewHolder.itemView.scrollTo((int) Math.abs(dX), 0);
                    return;
                }
                viewHolder.itemView.scrollTo(swipeWidth, 0);
                return;
            }
        } else {
            //抬起手指且完成了左滑，记录当前活跃holder
            if (viewHolder.itemView.getScrollX() == swipeWidth) {
                activeViewHolder = viewHolder;
                return;
            } else {
                activeViewHolder = null;
            }
        }
        //触屏滑动中，不完全滑动直接弹回
        viewHolder.itemView.scrollTo(0, 0);
    }

    public void resetActiveItem() {
        Optional.ofNullable(activeViewHolder).ifPresent(new ResetSwipeConsumer(this));
    }
}
