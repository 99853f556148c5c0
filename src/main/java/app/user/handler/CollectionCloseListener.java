/*
 * Click listener that closes the collection page by finishing the CollectionActivity it holds; the
 * clicked view is ignored.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CollectionActivity;

public final class CollectionCloseListener implements View.OnClickListener {

    public final CollectionActivity activity;

    public CollectionCloseListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
