/*
 * Click listener that finishes the CreationUploadActivity it holds; the clicked view is not read,
 * so any close control can use it.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

public final class CreationUploadCloseListener implements View.OnClickListener {
    public final CreationUploadActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CreationUploadCloseListener(CreationUploadActivity activity) {
        super();
        this.activity = activity;
    }
}
