package app.login.callback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;
import app.util2.AppUtils;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.login.ForgetPasswordActivity;

import java.util.Objects;

/**
 * Shows a confirmation and closes the screen. Unlike the login handlers, it stores no user info
 * and posts no events.
 */
public final class ForgetPasswordSuccess implements Consumer {

    public final ForgetPasswordActivity activity;

    @Override
    public final void accept(Object it) {
        ForgetPasswordActivity this_run = this.activity;
        HttpBean response = (HttpBean) it;
        Objects.requireNonNull(this_run);
        Log.i("--------------------", "Forget Password ---> SUCCESS");
        AppUtils.showToast(this_run, "重置密码成功");
        this_run.finish();
    }

    public ForgetPasswordSuccess(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }
}
