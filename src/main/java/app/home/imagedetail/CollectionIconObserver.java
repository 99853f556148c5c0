/*
 * Observes the collected flag, copies it into the activity's isCollected field, and swaps the
 * start icon of the activity's collection text between the on and off images.
 */
package app.home.imagedetail;

import androidx.lifecycle.Observer;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

public final class CollectionIconObserver implements Observer {
  public final ImageDetailsActivity activity;

  public CollectionIconObserver(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    Boolean collected = (Boolean) value;
    // Stored before the icon changes, so the activity's field stays in step with what is drawn.
    activity.isCollected = collected;
    activity.collectionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        collected ? R.mipmap.home_collection_on : R.mipmap.home_collection_off, 0, 0, 0);
  }
}
