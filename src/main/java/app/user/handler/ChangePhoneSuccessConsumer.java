/*
 * Reacts to a successful phone-number change. It logs, shows a toast, posts EventNotify code 1 on
 * the default EventBus and finishes the activity.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a successful phone number change: notifies listeners and closes the page.
 */
public final class ChangePhoneSuccessConsumer implements Consumer {

    public final ChangePhoneActivity activity;

    public ChangePhoneSuccessConsumer(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The response object is never read; reaching this consumer is the only signal used.
     */
    @Override
    public final void accept(Object bean) {
        Log.i("--------------------", "Change Phone ---> SUCCESS");

        AppUtils.showToast(activity, "修改成功");

        EventBus.getDefault().post(new EventNotify(1));

        activity.finish();
    }

}
