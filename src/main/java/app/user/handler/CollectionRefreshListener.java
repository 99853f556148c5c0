/*
 * Hooks the SwipeRefreshLayout pull gesture to CollectionActivity.loadPage, calling it once per
 * refresh; apart from the activity reference, the listener holds no state.
 */
package app.user.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.lionmoe.view.user.CollectionActivity;

/**
 * Reloads the collection list on pull-to-refresh.
 */
public final class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectionActivity activity;

    public CollectionRefreshListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadPage();
    }

}
