/*
 * Handles the response to the question of whether the image is collected: it logs the success and
 * pushes the response data, cast to Boolean, into the view model state.
 */
package app.home.imagedetail;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class CollectionStatusConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public CollectionStatusConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    HttpBean bean = (HttpBean) value;
    Log.i("--------------------", "is Collection Img ---> SUCCESS");
    // The data must be a Boolean, and a null or any other type throws here before the state
    // changes.
    boolean collected = (Boolean) bean.getData();
    activity.viewModel.state.setValue(collected);
  }
}
