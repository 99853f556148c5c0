/*
 * Handles a successful cancel-collection response for the image detail screen: it logs the
 * success, shows the server's message as a toast, and sets the view model's state to false so its
 * observers see the picture as not collected.
 */
package app.home.imagedetail;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class CancelCollectionConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public CancelCollectionConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    HttpBean bean = (HttpBean) value;
    Log.i("--------------------", "Cancel Collection Img ---> SUCCESS");
    AppUtils.showToast(activity, bean.getMessage());
    // Written after the toast, on the thread the response is delivered on.
    activity.viewModel.state.setValue(Boolean.FALSE);
  }
}
