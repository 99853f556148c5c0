package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

/**
 * Opens the image info dialog for the current material, so the material must already be loaded.
 */
public final class ImageInfoDialogConsumer implements d.a.a.e.b_2 {
  public final ImageDetailsActivity activity;

  public ImageInfoDialogConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    new ImageInfoDialogFragment(activity.material, activity).C0(activity.q(), "imageInfoDialog");
  }
}
