package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Collects or cancels the shown picture with collectOrCancel(false) whenever an event arrives.
 */
public final class CollectToggleConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public CollectToggleConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    activity.collectOrCancel(false);
  }
}
