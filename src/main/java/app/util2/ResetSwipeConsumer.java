/*
 * Closes the swipe callback's open row by scrolling it back and clearing the reference. The
 * argument is ignored.
 */
package app.util2;

import java.util.function.Consumer;

public final class ResetSwipeConsumer implements Consumer {
    public final SwipeActionCallback target;

    @Override
    public final void accept(Object viewHolder) {
        target.activeViewHolder.itemView.scrollTo(0, 0);
        target.activeViewHolder = null;
    }

    public ResetSwipeConsumer(SwipeActionCallback target) {
        this.target = target;
    }
}
