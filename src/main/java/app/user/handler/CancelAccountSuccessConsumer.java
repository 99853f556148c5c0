/*
 * Reacts to a successful account-cancellation response. It logs, shows a toast, clears the stored
 * user info, posts EventNotify code 5 on the default EventBus and then finishes the activity.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.CancelAccountActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a successful account cancellation: clears the user data and closes the page.
 */
public final class CancelAccountSuccessConsumer implements Consumer {

    public final CancelAccountActivity activity;

    public CancelAccountSuccessConsumer(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Cancel Account ---> SUCCESS");

        AppUtils.showToast(activity, "注销成功");

        // Runs before the post, so the user data is already cleared when the code 5 event goes
        // out.
        AppUtils.clearUserInfo(activity);

        EventBus.getDefault().post(new EventNotify(5));

        activity.finish();
    }

}
