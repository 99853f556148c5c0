/*
 * Click consumer for the account-cancellation SMS code. It disables the send button, starts a
 * 60-second SmsCountDownTimer on it, and posts the phone text as "mobilePhone" in a JSON body to
 * the cancel-account code endpoint. The reply goes to the shared CancelAccountCodeAcceptor.
 */
package app.user.handler;

import android.widget.Button;

import com.torroro.lionmoe.view.user.CancelAccountActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

/**
 * Disables the button, starts the countdown and requests the SMS code for account cancellation.
 */
public final class SendSmsCodeAction implements Consumer {

    public final CancelAccountActivity activity;
    public final Button sendCodeButton;

    public SendSmsCodeAction(CancelAccountActivity activity, Button sendCodeButton) {
        this.activity = activity;
        this.sendCodeButton = sendCodeButton;
    }

    @Override
    public final void accept(Object click) {
        // The button is made unclickable and disabled before the request, so further taps cannot
        // start a second timer or request while the countdown runs.
        sendCodeButton.setClickable(false);
        sendCodeButton.setEnabled(false);

        // 60000 ms in 1000 ms steps: a 60-second countdown with 60 ticks.
        new SmsCountDownTimer(activity, 60000L, 1000L, sendCodeButton).start();

        HashMap map = Utils.mapOf("mobilePhone", activity.phoneText.getText().toString());

        ApiClient.toSimpleObservable(activity, ApiClient.apiService.sendCancelAccountCode(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map))).subscribe(CancelAccountCodeAcceptor.INSTANCE).isDisposed();
    }

}
