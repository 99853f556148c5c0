/*
 * Success handler for binding an email: it shows a fixed toast, notifies EventBus subscribers,
 * then closes the ChangeEmailActivity.
 */
package app.user.handler;

import android.util.Log;

import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.ChangeEmailActivity;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class BindEmailConsumer implements Consumer {

    public final ChangeEmailActivity activity;

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Bind Email ---> SUCCESS");
        AppUtils.showToast(activity, "\u7ed1\u5b9a\u6210\u529f");
        // Posts an EventNotify with code 1 on EventBus before the screen closes.
        EventBus.getDefault().post(new EventNotify(1));
        // finish() runs last, so the toast and the event are issued while the activity is still
        // alive.
        activity.finish();
    }

    public BindEmailConsumer(ChangeEmailActivity activity) {
        super();
        this.activity = activity;
    }
}
