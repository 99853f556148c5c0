package app.home.imagedetail;

import android.graphics.Bitmap;

import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import app.util2.AppUtils;

/**
 * Reads the cached account status. "0" only shows a toast, "1" loads the image as a bitmap into
 * downloadTarget, and any other status does nothing.
 */
public final class VipStatusConsumer implements io.reactivex.rxjava3.functions.Consumer {
  public final ImageDetailsActivity activity;

  public VipStatusConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    HttpBeanAccountInfo info = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
    if (info.getStatus().equals("0")) {
      AppUtils.showToast(activity, "\u4f1a\u5458\u5df2\u5230\u671f\uff0c\u8bf7\u5145\u503c\u540e\u8bbf\u95ee");
    } else if (info.getStatus().equals("1")) {
      // load the image as a bitmap into the activity's target
      com.bumptech.glide.Glide.with(activity).asBitmap().load(activity.material.getUrl()).into(activity.downloadTarget);
    }
  }
}
