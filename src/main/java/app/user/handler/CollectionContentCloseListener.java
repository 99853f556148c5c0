/*
 * Finishes the collection-content activity passed in at construction whenever the view it listens
 * to is clicked.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CollectionContentActivity;

public final class CollectionContentCloseListener implements View.OnClickListener {

    public final CollectionContentActivity activity;

    public CollectionContentCloseListener(CollectionContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
