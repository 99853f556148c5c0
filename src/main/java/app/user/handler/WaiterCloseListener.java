/*
 * Click listener that finishes the WaiterActivity it holds; the view passed to onClick is not
 * read.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.WaiterActivity;

public final class WaiterCloseListener implements View.OnClickListener {
    public final WaiterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public WaiterCloseListener(WaiterActivity activity) {
        super();
        this.activity = activity;
    }
}
