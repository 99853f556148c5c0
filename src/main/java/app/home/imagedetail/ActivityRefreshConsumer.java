package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reloads the detail screen with refresh(false) whenever an event arrives.
 */
public final class ActivityRefreshConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public ActivityRefreshConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    activity.collectOrCancel(false);
  }
}
