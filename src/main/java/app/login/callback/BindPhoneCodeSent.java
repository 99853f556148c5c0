/*
 * Success handler for the bind-phone SMS code request; the one shared instance only writes an info
 * log line and ignores the response.
 */
package app.login.callback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class BindPhoneCodeSent implements Consumer {

    public static final BindPhoneCodeSent instance = new BindPhoneCodeSent();

    @Override
    public final void accept(Object response) {
        Log.i("--------------------", "Get Bind Phone Code ---> SUCCESS");
    }

}
