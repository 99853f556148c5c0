/*
 * Pull-to-refresh handler for one world tab: reloads page 1, which WorldMaterialConsumer then
 * treats as a refresh of the tab's items.
 */
package app.ui.searchworld;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WorldChildRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SearchWorldChildFragment fragment;

    public WorldChildRefreshListener(SearchWorldChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadPage(1);
    }
}
