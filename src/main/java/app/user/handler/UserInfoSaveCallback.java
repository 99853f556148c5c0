/*
 * Success consumer for saving user info. It logs the result, shows a toast, and posts EventNotify
 * with code 1 on the default EventBus. Unlike the password flow, it does not finish the activity,
 * so the user stays on the screen.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.UserInfoActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class UserInfoSaveCallback implements Consumer {
    public final UserInfoActivity act;

    public UserInfoSaveCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Chang UserInfo ---> SUCCESS");
        AppUtils.showToast(act, "\u4fdd\u5b58\u6210\u529f");
        EventBus.getDefault().post(new EventNotify(1));
    }
}
