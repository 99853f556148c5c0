/*
 * Success handler for the forgot-password SMS code request; the one shared instance only writes an
 * info log line.
 */
package app.login.callback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class ForgetPasswordCodeSent implements Consumer {

    public static final ForgetPasswordCodeSent instance = new ForgetPasswordCodeSent();

    @Override
    public final void accept(Object response) {
        Log.i("--------------------", "Get Forget Code ---> SUCCESS");
    }

}
