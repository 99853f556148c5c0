package app.login.callback;

import android.util.Log;

import app.rx.ActionConsumer;
import com.torroro.lionmoe.bean.HttpBean;

/**
 * Holds no state, so one shared instance serves every request. It only logs success.
 */
public final class ForgetPasswordCodeSent implements ActionConsumer {

    public static final ForgetPasswordCodeSent instance = new ForgetPasswordCodeSent();

    @Override
    public final void accept(Object it) {
        HttpBean response = (HttpBean) it;
        Log.i("--------------------", "Get Forget Code ---> SUCCESS");
    }

}
