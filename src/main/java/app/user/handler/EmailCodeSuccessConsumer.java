/*
 * Stateless success callback for the change-phone code sent by email. It only logs, so the shared
 * INSTANCE serves every subscription.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import io.reactivex.rxjava3.functions.Consumer;

public final class EmailCodeSuccessConsumer implements Consumer<HttpBean> {

    public static final EmailCodeSuccessConsumer INSTANCE = new EmailCodeSuccessConsumer();

    @Override
    public void accept(HttpBean response) {
        Log.i("--------------------", "get Change Phone Code For Email ---> SUCCESS");
    }

}
