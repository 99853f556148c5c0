/*
 * Stateless success callback for the change-phone code request. It only writes a log line, so the
 * single INSTANCE can be shared by every subscription.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import io.reactivex.rxjava3.functions.Consumer;

public final class ChangePhoneCodeSuccessConsumer implements Consumer<HttpBean> {

    public static final ChangePhoneCodeSuccessConsumer INSTANCE = new ChangePhoneCodeSuccessConsumer();

    @Override
    public void accept(HttpBean response) {
        Log.i("--------------------", "Get Change Phone Code For Phone ---> SUCCESS");
    }

}
