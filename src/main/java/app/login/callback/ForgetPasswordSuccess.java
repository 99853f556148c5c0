/*
 * Handles a successful password-reset reply. It logs, shows a reset-succeeded toast and closes the
 * activity. The response body is not read.
 */
package app.login.callback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.ForgetPasswordActivity;

public final class ForgetPasswordSuccess implements Consumer {

    public final ForgetPasswordActivity activity;

    @Override
    public final void accept(Object response) {
        Log.i("--------------------", "Forget Password ---> SUCCESS");
        AppUtils.showToast(activity, "重置密码成功");
        activity.finish();
    }

    public ForgetPasswordSuccess(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }
}
