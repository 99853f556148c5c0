/*
 * Click handler for sending an email verification code. It disables the send button and starts a
 * 60-second countdown that ticks every second. It then requests the code through bindEmail, with a
 * success handler that only logs.
 */
package app.user.handler;

import android.widget.Button;
import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.ChangeEmailActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class SendEmailCodeConsumer implements Consumer {

    public final ChangeEmailActivity activity;
    public final Button sendButton;
    public final EditText emailField;

    @Override
    public final void accept(Object event) {
        // Lock the button while the 60 s countdown runs
        sendButton.setClickable(false);
        sendButton.setEnabled(false);
        // A total of 60000 ms with 1000 ms ticks gives 60 ticks, and the countdown receives the
        // button so it can update it.
        new EmailCodeCountdown(activity, 60000L, 1000L, sendButton).start();
        // The email is sent as entered; no format check is made before the request.
        HashMap map = Utils.mapOf("email", emailField.getText().toString());
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.bindEmail(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map))).subscribe(BindEmailCodeConsumer.INSTANCE).isDisposed();
    }

    public SendEmailCodeConsumer(ChangeEmailActivity activity, Button sendButton, EditText emailField) {
        super();
        this.activity = activity;
        this.sendButton = sendButton;
        this.emailField = emailField;
    }
}
