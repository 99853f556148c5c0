/*
 * Click handler for LoginActivity that starts CodeLoginActivity; the incoming event is ignored,
 * and the login screen is not finished, so it stays on the back stack.
 */
package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.CodeLoginActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class OpenCodeLoginAction implements Consumer {
    public final LoginActivity activity;

    public OpenCodeLoginAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, CodeLoginActivity.class));
    }
}
