/*
 * Handles the send-code click on the change-password screen. It disables the button, starts a
 * 60-second countdown on it, and requests an SMS code for the phone number currently shown.
 */
package app.user.handler;

import android.widget.Button;
import android.widget.TextView;

import com.torroro.lionmoe.view.user.ChangePasswordActivity;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class SendVerifyCodeCallback implements Consumer {
    public final ChangePasswordActivity act;
    public final Button button;
    public final TextView phoneText;

    public SendVerifyCodeCallback(ChangePasswordActivity act, Button button, TextView phoneText) {
        this.act = act;
        this.button = button;
        this.phoneText = phoneText;
    }

    @Override
    public final void accept(Object click) {
        // Both flags are cleared before the request so that repeated taps cannot send again;
        // nothing in this method turns them back on.
        button.setClickable(false);
        button.setEnabled(false);
        // 60 s countdown, ticking every second
        new PasswordCodeCountdown(act, 60000L, 1000L, button).start();
        HashMap map = Utils.mapOf("mobilePhone", phoneText.getText().toString());
        // SetPasswordCodeCallback only logs the result. The countdown has already started, whether
        // or not this request succeeds.
        ApiClient.toSimpleObservable(act, ApiClient.apiService.changePasswordSmsCode(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                .subscribe(SetPasswordCodeCallback.INSTANCE).isDisposed();
    }
}
