/*
 * Stateless success consumer for the password SMS-code request that only writes a log line;
 * callers share one INSTANCE.
 */
package app.user.handler;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class SetPasswordCodeCallback implements Consumer {
    public static final SetPasswordCodeCallback INSTANCE = new SetPasswordCodeCallback();

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Get Set Password Code ---> SUCCESS");
    }
}
