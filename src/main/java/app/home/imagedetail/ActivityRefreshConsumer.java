package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

/**
 * Reloads the detail screen with refresh(false) whenever an event arrives.
 */
public final class ActivityRefreshConsumer implements d.a.a.e.b_2 {
  public final ImageDetailsActivity activity;

  public ActivityRefreshConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    activity.refresh(false);
  }
}
