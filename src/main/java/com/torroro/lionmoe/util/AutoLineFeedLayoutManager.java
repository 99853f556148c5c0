package com.torroro.lionmoe.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places items left to right and starts a new row when the next item would pass the manager's
 * width.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout pass scraps the attached views and lays out every item again from position
        // 0.
        detachAndScrapAttachedViews(recycler);

        int width = getWidth();
        int offsetX = 0;

        int offsetY = 0;
        int lineMaxHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int viewWidth = getDecoratedMeasuredWidth(view);
            int viewHeight = getDecoratedMeasuredHeight(view);

            offsetX += viewWidth;

            // An item that exactly fills the remaining width stays on the row. Example: with width
            // 300, items of 100 and 200 share a row and a following item of 50 wraps. The first
            // item starts the first row, however wide it is.
            if (offsetX <= width || i == 0) {
                layoutDecorated(view, offsetX - viewWidth, offsetY, offsetX, offsetY + viewHeight);
                lineMaxHeight = Math.max(lineMaxHeight, viewHeight);
            } else {
                // If the row's tallest height is still 0, the new item's own height is used as the
                // step down.
                lineMaxHeight = lineMaxHeight == 0 ? viewHeight : lineMaxHeight;

                offsetY += lineMaxHeight;

                layoutDecorated(view, 0, offsetY, viewWidth, offsetY + viewHeight);
                offsetX = viewWidth;
                lineMaxHeight = viewHeight;
            }
        }
    }
}
