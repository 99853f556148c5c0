/*
 * Shared ValueCallback that logs each received value. The value is cast to String, so a non-String
 * value throws ClassCastException.
 */
package app.extranet.ui;

import android.util.Log;
import android.webkit.ValueCallback;

public final class LogValueCallback implements ValueCallback {
    public static final LogValueCallback INSTANCE = new LogValueCallback();

    @Override
    public final void onReceiveValue(Object o) {
        String valueObj = (String) o;
        Log.i("--------------------", valueObj);
    }

}
