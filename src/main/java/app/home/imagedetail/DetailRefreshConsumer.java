package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Refreshes the detail screen from the info dialog. The fragment's host must be an
 * ImageDetailsActivity.
 */
public final class DetailRefreshConsumer implements Consumer {
  public final ImageInfoDialogFragment fragment;

  public DetailRefreshConsumer(ImageInfoDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    ((ImageDetailsActivity) fragment.listener).collectOrCancel(false);
  }
}
