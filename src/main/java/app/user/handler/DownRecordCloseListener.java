/*
 * Click listener that calls finish() on the DownRecordActivity it holds and ignores the clicked
 * view.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.DownRecordActivity;

public final class DownRecordCloseListener implements View.OnClickListener {

    public final DownRecordActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public DownRecordCloseListener(DownRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
