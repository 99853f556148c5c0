/*
 * Fills the image detail screen from the image-info response. It turns the response data into an
 * HttpBeanMaterial and stores it on the activity, where the report and dialog handlers later read
 * it. It then sizes the image view to the picture's aspect ratio at full screen width, loads the
 * picture and the round avatar with Glide, and fills the name, count and hint texts.
 */
package app.home.imagedetail;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanMaterial;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import app.util.Utils;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class ImageInfoConsumer implements Consumer {
  public final ImageDetailsActivity activity;

  public ImageInfoConsumer(ImageDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    HttpBean bean = (HttpBean) value;
    Log.i("--------------------", "Get Image Info ---> SUCCESS");
    // Writing the untyped data back to JSON and reading it as HttpBeanMaterial converts it into
    // the typed bean.
    activity.material = (HttpBeanMaterial) Utils.readValue(new Gson().toJson(bean.getData()), HttpBeanMaterial.class);
    // image size comes as "width*height"
    String[] size = activity.material.getIamgeSize().split("[*]");
    // Float division gives width over height; for example, "1200*1800" gives 0.667, and a 1080 px
    // screen then gives a height of 1620. The brackets escape the regex quantifier, and a size
    // with no '*' makes size[1] throw.
    float ratio = (float) Integer.parseInt(size[0]) / Integer.parseInt(size[1]);
    int height = (int) (AppUtils.screenWidth / ratio);
    activity.materialImage.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height));
    // The member name is placed between two fixed pieces of text.
    String moreTitle = "\u7531 " + activity.material.getMemberName() + " \u521b\u5efa\u7684\u66f4\u591a\u9879\u76ee";
    Glide.with(activity).load(activity.material.getUrl()).into(activity.materialImage);
    // The placeholder shows while the avatar loads, and circleCrop draws it round.
    Glide.with(activity).load(activity.material.getMemberImage()).placeholder(R.mipmap.user_avatar).circleCrop()
        .into(activity.avatarImage);
    activity.userNameText.setText(activity.material.getMemberName());
    activity.collectionText.setText(String.valueOf(activity.material.getCollectCount()));
    activity.checkText.setText(String.valueOf(activity.material.getCheckCount()));
    activity.authorHintText.setText(moreTitle);
  }
}
