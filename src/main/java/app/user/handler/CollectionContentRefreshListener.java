/*
 * On a pull-to-refresh gesture, reloads the collection content through the activity's loadPage
 * with page 1, so a refresh always starts again from the first page rather than continuing.
 */
package app.user.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.lionmoe.view.user.CollectionContentActivity;

public final class CollectionContentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CollectionContentActivity activity;

    public CollectionContentRefreshListener(CollectionContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadPage(1);
    }
}
