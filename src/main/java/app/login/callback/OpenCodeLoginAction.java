package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.CodeLoginActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import d.a.a.e.b_2;

/**
 * Opens CodeLoginActivity on top of LoginActivity, which is not finished. The event is ignored.
 */
public final class OpenCodeLoginAction implements b_2 {
    public final LoginActivity activity;

    public OpenCodeLoginAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, CodeLoginActivity.class));
    }
}
