package app.user.handler;

import android.util.Log;

public final class SetPasswordCodeCallback implements d.a.a.e.b_2 {
    /**
     * Stateless and only logs, so a single shared instance is reused.
     */
    public static final SetPasswordCodeCallback INSTANCE = new SetPasswordCodeCallback();

    @Override
    public final void accept(Object o) {
        Log.i("--------------------", "Get Set Password Code ---> SUCCESS");
    }
}
