/*
 * Handles a successful bind-phone reply. It re-reads the response data as HttpBeanWechatLogin,
 * saves the user id and token, posts EventNotify(0) and closes the activity.
 */
package app.login.callback;

import android.util.Log;

import com.google.gson.Gson;
import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanWechatLogin;
import com.torroro.lionmoe.view.login.BindPhoneActivity;
import org.greenrobot.eventbus.EventBus;

public final class BindPhoneSuccess implements Consumer {

    public final BindPhoneActivity activity;

    @Override
    public final void accept(Object it) {
        HttpBean response = (HttpBean) it;
        Log.i("--------------------", "Bind Phone ---> SUCCESS");
        // The untyped data is serialized back to JSON with Gson and parsed into the typed bean.
        HttpBeanWechatLogin dto = Utils.readValue(new Gson().toJson(response.getData()), HttpBeanWechatLogin.class);
        // The id must arrive as a Double and is truncated to int, so 1024.0 becomes 1024. Any
        // other runtime type throws ClassCastException.
        int id = (int) ((Double) dto.getId()).doubleValue();
        String token = dto.getToken().toString();
        AppUtils.saveUserInfo(activity, id, token);
        EventBus.getDefault().post(new EventNotify(0));
        activity.finish();
    }

    public BindPhoneSuccess(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }
}
