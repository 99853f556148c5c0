/*
 * Handles a tap on the code-login send-code button. It checks the phone length, disables the
 * button, and starts a 60-second CodeLoginCountDown stored on the activity. It then posts the
 * number to the login SMS endpoint, and CodeLoginCodeSent receives the reply.
 */
package app.login.callback;

import android.widget.Button;
import android.widget.EditText;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.CodeLoginActivity;

import java.util.HashMap;

public final class CodeLoginSendCodeClick implements Consumer {

    public final CodeLoginActivity activity;

    public final EditText phoneInput;

    public final Button sendButton;

    @Override
    public final void accept(Object event) {
        // Only the length is checked. Anything other than 11 characters shows a toast and returns
        // before the button is disabled.
        if (phoneInput.getText().toString().length() != 11) {
            AppUtils.showToast(activity, "请输入格式正确的手机号");
            return;
        }

        sendButton.setClickable(false);
        sendButton.setEnabled(false);
        // The activity keeps the countdown and cancels it when it is destroyed.
        activity.countDown = new CodeLoginCountDown(activity, 60000, 1000, sendButton);
        activity.countDown.start();

        String phoneStr = phoneInput.getText().toString();
        HashMap requestBody = Utils.mapOf("mobilePhone", phoneStr);
        // The request body is a one-entry map keyed mobilePhone, which ApiClient serializes to
        // JSON.
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.loginMessageSms(ApiClient.buildJsonBody(requestBody))).subscribe(CodeLoginCodeSent.instance).isDisposed();
    }

    public CodeLoginSendCodeClick(CodeLoginActivity codeLoginActivity, EditText phoneInput, Button sendButton) {
        this.activity = codeLoginActivity;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
    }
}
