/*
 * Starts ForgetPasswordActivity from PasswordLoginActivity whenever accept runs; the event value
 * is unused, and the password screen is left open underneath, so back returns to it.
 */
package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.ForgetPasswordActivity;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class OpenForgetPasswordAction implements Consumer {
    public final PasswordLoginActivity activity;

    public OpenForgetPasswordAction(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
    }
}
