/*
 * Reacts to an event on LoginActivity by launching PasswordLoginActivity with a plain explicit
 * intent that carries no extras; the event itself is ignored and LoginActivity keeps running.
 */
package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.LoginActivity;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class OpenPasswordLoginAction implements Consumer {
    public final LoginActivity activity;

    public OpenPasswordLoginAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
    }
}
