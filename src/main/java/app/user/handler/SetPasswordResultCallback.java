/*
 * Runs after a successful password change. It shows a toast, posts EventNotify with code 1 on the
 * default EventBus, and finishes the ChangePasswordActivity.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.ChangePasswordActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class SetPasswordResultCallback implements Consumer {
    public final ChangePasswordActivity act;

    public SetPasswordResultCallback(ChangePasswordActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Set Password ---> SUCCESS");
        AppUtils.showToast(act, "\u8bbe\u7f6e\u6210\u529f");
        // Code 1 is the same value UserInfoSaveCallback posts, so subscribers get the same signal
        // after a password change or a profile save.
        EventBus.getDefault().post(new EventNotify(1));
        act.finish();
    }
}
