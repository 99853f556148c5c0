/*
 * Handles a successful password-login reply. It re-reads the response data as HttpBeanLogin, saves
 * the id and token, posts EventNotify 0 and then 4, and closes the activity.
 */
package app.login.callback;

import android.util.Log;

import com.google.gson.Gson;
import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanLogin;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import org.greenrobot.eventbus.EventBus;

public final class PasswordLoginSuccess implements Consumer {

    public final PasswordLoginActivity activity;

    @Override
    public final void accept(Object it) {
        HttpBean response = (HttpBean) it;
        Log.i("--------------------", "Password Login ---> SUCCESS");
        // The untyped data goes through a Gson round trip, to JSON and back, to become a typed
        // login bean.
        HttpBeanLogin dto = Utils.readValue(new Gson().toJson(response.getData()), HttpBeanLogin.class);
        // The id and token are passed through as the bean returns them, without the Double-to-int
        // step used for the bind-phone bean.
        AppUtils.saveUserInfo(activity, dto.getId(), dto.getToken());
        EventBus.getDefault().post(new EventNotify(0));
        EventBus.getDefault().post(new EventNotify(4));
        activity.finish();
    }

    public PasswordLoginSuccess(PasswordLoginActivity passwordLoginActivity) {
        this.activity = passwordLoginActivity;
    }
}
