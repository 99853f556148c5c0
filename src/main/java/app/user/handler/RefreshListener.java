/*
 * Handles a pull-to-refresh gesture on the creation screen by clearing the swipe helper's active
 * item and then reloading the list from page 1.
 */
package app.user.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.lionmoe.view.user.CreationActivity;

import app.util2.SwipeActionCallback;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final CreationActivity activity;
  public final SwipeActionCallback loader;

  public RefreshListener(CreationActivity activity, SwipeActionCallback loader) {
    this.activity = activity;
    this.loader = loader;
  }

  @Override
  public final void onRefresh() {
    // Cleared before the reload so no item keeps its active swipe state into the new page.
    loader.resetActiveItem();
    activity.loadPage(1);
  }
}
