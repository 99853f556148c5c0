/*
 * Gives a RecyclerView row a swipe-left menu: the row scrolls by up to `swipeWidth` to reveal the
 * buttons behind it, and is never swiped away. At most one row stays open at a time, and that row
 * is tracked in `activeViewHolder`. `resetActiveItem` closes it from outside.
 */
package app.util2;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Optional;

public class SwipeActionCallback extends ItemTouchHelper.Callback {

    public RecyclerView.ViewHolder activeViewHolder = null;
    public final int swipeWidth;

    public SwipeActionCallback(int swipeWidth) {
        this.swipeWidth = swipeWidth;
    }

    /** Rows only swipe left; nothing drags. */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** Never reached: no distance or speed swipes a row out (see below); the drawing reveals the buttons. */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * This threshold and the escape velocity below can never be reached, so the helper only ever
     * reports a drag distance and never removes the row.
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // While the finger is down, a left drag moves the row with it. For example, with
        // `swipeWidth` 200, a dX of -120 scrolls the row by 120 and a dX of -260 is capped at 200.
        // A rightward dX falls through to the snap-back.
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
        // Does nothing when no row is open.
        Optional.ofNullable(activeViewHolder).ifPresent(new ResetSwipeConsumer(this));
    }
}
