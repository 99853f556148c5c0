/*
 * Processes a successful WeChat login response by re-serializing its untyped data with Gson and
 * parsing it into a typed login object. Without both an id and a token, the user goes on to phone
 * binding with the WeChat union id, open id and access token. Otherwise the id and token are saved
 * and an EventNotify(0) is posted on the default EventBus. The WeChat entry activity then closes
 * on either path.
 */
package app.wechat;

import android.content.Intent;
import android.util.Log;

import app.util.Utils;
import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanWechatLogin;
import com.torroro.lionmoe.view.login.BindPhoneActivity;
import com.torroro.lionmoe.wxapi.WXEntryActivity;
import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class WxLoginConsumer implements Consumer<HttpBean> {

  public final WXEntryActivity activity;

  public WxLoginConsumer(WXEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(HttpBean response) {
    Log.i("--------------------", "WeChat Login ---> SUCCESS");
    // The JSON round trip turns the generic data payload into the typed login bean.
    String json = new Gson().toJson(response.getData());
    HttpBeanWechatLogin respData = Utils.readValue(json, HttpBeanWechatLogin.class);
    if (respData.getId() == null || respData.getToken() == null) {
      // No account for this WeChat login yet: continue with phone binding
      Intent intent = new Intent(activity, BindPhoneActivity.class);
      intent.putExtra("unionid", respData.getUnionid());
      intent.putExtra("openId", respData.getOpenId());
      intent.putExtra("accessToken", respData.getAccessToken());
      activity.startActivity(intent);
    } else {
      // The id is held as a Double, so 42.0 becomes int 42; any fraction is dropped.
      int userId = (int) ((Double) respData.getId()).doubleValue();
      AppUtils.saveUserInfo(activity, userId, respData.getToken().toString());
      EventBus.getDefault().post(new EventNotify(0));
    }

    // Reached on both branches, so this activity closes after starting binding or after saving the
    // session.
    activity.finish();
  }
}
