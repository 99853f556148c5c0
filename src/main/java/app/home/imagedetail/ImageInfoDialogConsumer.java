/*
 * For each event, opens an ImageInfoDialogFragment for the activity's current material, with the
 * activity as its second argument, under the tag imageInfoDialog.
 */
package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ImageInfoDialogConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public ImageInfoDialogConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    // material must already be set by ImageInfoConsumer before the event arrives.
    new ImageInfoDialogFragment(activity.material, activity).show(activity.getSupportFragmentManager(), "imageInfoDialog");
  }
}
