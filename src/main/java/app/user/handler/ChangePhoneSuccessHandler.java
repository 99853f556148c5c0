/*
 * Success callback for the by-phone change request. It logs, shows a success toast, posts
 * EventNotify(1) on the default EventBus for other subscribers, then closes the change-phone
 * screen.
 */
package app.user.handler;

import android.util.Log;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class ChangePhoneSuccessHandler implements Consumer<HttpBean> {

    public final ChangePhoneActivity activity;

    public ChangePhoneSuccessHandler(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HttpBean response) {
        Log.i("--------------------", "Change Phone For Phone ---> SUCCESS");
        AppUtils.showToast(activity, "修改成功");
        EventBus.getDefault().post(new EventNotify(1));
        activity.finish();
    }

}
