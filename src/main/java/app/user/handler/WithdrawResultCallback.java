/*
 * Success consumer for a withdrawal request. It shows the server's message from the HttpBean as a
 * toast and posts EventNotify with code 2 on the default EventBus. The activity stays open here.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class WithdrawResultCallback implements Consumer {
    public final WithdrawActivity act;

    public WithdrawResultCallback(WithdrawActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an HttpBean, or this cast throws ClassCastException.
        HttpBean bean = (HttpBean) value;
        Log.i("--------------------", "Withdraw ---> SUCCESS");
        AppUtils.showToast(act, bean.getMessage());
        EventBus.getDefault().post(new EventNotify(2));
    }
}
