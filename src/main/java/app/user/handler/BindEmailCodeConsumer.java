/*
 * Shared, stateless success handler for the request that sends an email verification code; it only
 * writes a log line.
 */
package app.user.handler;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class BindEmailCodeConsumer implements Consumer {
    public static final BindEmailCodeConsumer INSTANCE = new BindEmailCodeConsumer();

    @Override
    public final void accept(Object result) {
        Log.i("--------------------", "Get Bind Email Code ---> SUCCESS");
    }
}
