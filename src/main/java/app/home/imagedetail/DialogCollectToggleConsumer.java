package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Collects or cancels the shown picture from the info dialog. The fragment's host must be an
 * ImageDetailsActivity.
 */
public final class DialogCollectToggleConsumer implements Consumer {
  public final ImageInfoDialogFragment fragment;

  public DialogCollectToggleConsumer(ImageInfoDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    ((ImageDetailsActivity) fragment.listener).collectOrCancel(false);
  }
}
