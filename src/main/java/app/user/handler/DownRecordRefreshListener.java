/*
 * Pull-to-refresh listener for the download-record screen; each refresh gesture calls the
 * activity's loadPage with 1, so the list starts again from the first page.
 */
package app.user.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.lionmoe.view.user.DownRecordActivity;

public final class DownRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DownRecordActivity act;

    public DownRecordRefreshListener(DownRecordActivity act) {
        this.act = act;
    }

    @Override
    public final void onRefresh() {
        act.loadPage(1);
    }
}
