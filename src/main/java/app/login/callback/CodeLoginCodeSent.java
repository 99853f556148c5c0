/*
 * Success handler for the login SMS code request; the one shared instance only logs and ignores
 * the response.
 */
package app.login.callback;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class CodeLoginCodeSent implements Consumer {

    public static final CodeLoginCodeSent instance = new CodeLoginCodeSent();

    @Override
    public final void accept(Object response) {
        Log.i("--------------------", "Get Login Code ---> SUCCESS");
    }

}
