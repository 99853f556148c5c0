/*
 * Runs after download records are deleted. It shows the refresh spinner, unchecks select-all,
 * clears the adapter's selected ids and reloads the list from page 1.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.view.user.DownRecordActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class DownRecordDeleteCallback implements Consumer {
    public final DownRecordActivity act;

    public DownRecordDeleteCallback(DownRecordActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Delete Down Record ---> SUCCESS");
        // The spinner is switched on by hand because loadPage is called directly, not through a
        // pull gesture.
        act.swipeRefresh.setRefreshing(true);
        act.selectAll.setChecked(false);
        act.adapter.selectedIds.clear();
        act.loadPage(1);
    }
}
