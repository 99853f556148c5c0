package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import d.a.a.e.b_2;

/**
 * It holds no state, so one shared INSTANCE serves every request; it only logs.
 */
public final class ChangePhoneCodeSuccessConsumer implements b_2<HttpBean> {

    public static final ChangePhoneCodeSuccessConsumer INSTANCE = new ChangePhoneCodeSuccessConsumer();

    @Override
    public void accept(HttpBean simpleResonse) {
        Log.i("--------------------", "Get Change Phone Code For Phone ---> SUCCESS");
    }

}
