/*
 * Handles a successful code-login reply. It re-reads the response data as HttpBeanLogin, saves the
 * id and token, posts two EventNotify events and closes the activity.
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
import com.torroro.lionmoe.view.login.CodeLoginActivity;
import org.greenrobot.eventbus.EventBus;

public final class CodeLoginSuccess implements Consumer {

    public final CodeLoginActivity activity;

    @Override
    public final void accept(Object it) {
        HttpBean response = (HttpBean) it;
        Log.i("--------------------", "Code Login ---> SUCCESS");
        // The data is serialized to JSON with Gson and parsed back into the typed login bean.
        HttpBeanLogin dto = Utils.readValue(new Gson().toJson(response.getData()), HttpBeanLogin.class);
        AppUtils.saveUserInfo(activity, dto.getId(), dto.getToken());
        EventBus.getDefault().post(new EventNotify(0));
        // A second event with value 4 follows the 0 event, both before the activity finishes.
        EventBus.getDefault().post(new EventNotify(4));
        activity.finish();
    }

    public CodeLoginSuccess(CodeLoginActivity codeLoginActivity) {
        this.activity = codeLoginActivity;
    }
}
