/*
 * Counts clicks. A second click within 500 ms of the one before calls `collectOrCancel(true)` on
 * the view's context, which must be an `ImageDetailsActivity`, or the cast throws.
 */
package app.util2;

import android.view.View;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

public abstract class DoubleClickListener implements View.OnClickListener {

	public int clickCount = 0;
	public long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		clickCount++;
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 500) {
			// After a trigger the count drops to 0, so a third quick click only resets the counter
			// and does not fire again.
			if (clickCount == 2) {
				ImageDetailsActivity activity = (ImageDetailsActivity) v.getContext();
				activity.collectOrCancel(true);
			}
			clickCount = 0;
		} else {
			// 间隔过长，本次点击作为新的第一次点击
			clickCount = 1;
		}
		lastClickTime = currentTime;
	}
}
