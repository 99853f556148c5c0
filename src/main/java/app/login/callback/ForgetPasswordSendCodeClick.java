/*
 * Handles a tap on the forgot-password send-code button. It checks the phone length, locks the
 * button behind a 60-second ForgetPasswordCountDown, and posts the number to the forgot-password
 * code endpoint. ForgetPasswordCodeSent receives the reply.
 */
package app.login.callback;

import android.widget.Button;
import android.widget.EditText;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.ForgetPasswordActivity;

import java.util.HashMap;

public final class ForgetPasswordSendCodeClick implements Consumer {

    public final ForgetPasswordActivity activity;

    public final EditText phoneInput;

    public final Button sendButton;

    @Override
    public final void accept(Object event) {
        // Only length is checked. Anything other than 11 characters shows a toast and returns with
        // the button untouched.
        if (phoneInput.getText().toString().length() != 11) {
            AppUtils.showToast(activity, "请输入格式正确的手机号");
            return;
        }

        sendButton.setClickable(false);
        sendButton.setEnabled(false);
        // 60,000 ms with 1,000 ms ticks; the timer re-enables the button when it finishes.
        new ForgetPasswordCountDown(activity, 60000, 1000, sendButton).start();

        String phoneStr = phoneInput.getText().toString();
        HashMap requestBody = Utils.mapOf("mobilePhone", phoneStr);
        // The body is a one-entry map keyed mobilePhone, which ApiClient serializes to JSON.
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.sendForgotPasswordCode(ApiClient.buildJsonBody(requestBody))).subscribe(ForgetPasswordCodeSent.instance).isDisposed();
    }

    public ForgetPasswordSendCodeClick(ForgetPasswordActivity forgetPasswordActivity, EditText phoneInput, Button sendButton) {
        this.activity = forgetPasswordActivity;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
    }
}
