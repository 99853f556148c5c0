package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CollectionContentActivity;

/**
 * Back button on the collection content screen; it finishes the activity.
 */
public final class CollectionCloseListener2 implements View.OnClickListener {

    public final CollectionContentActivity activity;

    public CollectionCloseListener2(CollectionContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
