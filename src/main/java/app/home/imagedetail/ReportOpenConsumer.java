/*
 * Opens the report screen for the shown image, passing the image URL as the "url" extra and its id
 * as the "imageId" extra.
 */
package app.home.imagedetail;

import android.content.Intent;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;
import com.torroro.lionmoe.view.home.ReportActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportOpenConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public ReportOpenConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    Intent intent = new Intent(activity, ReportActivity.class);
    // Reads activity.material, so the image info must have loaded before this event.
    intent.putExtra("url", activity.material.getUrl());
    intent.putExtra("imageId", activity.material.getId());
    activity.startActivity(intent);
  }
}
