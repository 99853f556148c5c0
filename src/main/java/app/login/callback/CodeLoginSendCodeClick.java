package app.login.callback;

import android.widget.Button;
import android.widget.EditText;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.CodeLoginActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Send-code handler. Once the phone passes its length check, it locks the button for a 60-second
 * countdown with 1-second ticks and requests a login code.
 */
public final class CodeLoginSendCodeClick implements Consumer {

    public final CodeLoginActivity activity;

    public final EditText phoneInput;

    public final Button sendButton;

    @Override
    public final void accept(Object it) {
        CodeLoginActivity this_run = this.activity;
        EditText phone = this.phoneInput;
        Button button = this.sendButton;
        Unit it2 = (Unit) it;
        Objects.requireNonNull(this_run);

        if (phone.getText().toString().length() != 11) {
            AppUtils.showToast(this_run, "请输入格式正确的手机号");
            return;
        }

        // The button is disabled before the request goes out, so taps are ignored until the
        // countdown re-enables it. The countdown runs whatever the response.
        button.setClickable(false);
        button.setEnabled(false);
        // The activity keeps the countdown and cancels it when it is destroyed.
        this_run.countDown = new CodeLoginCountDown(this_run, 60000, 1000, button);
        this_run.countDown.start();

        String phoneStr = phone.getText().toString();
        HashMap requestBody = Utils.mapOf("mobilePhone", phoneStr);
        ((Disposable) ApiClient.toSimpleObservable(this_run, ApiClient.apiService.loginMessageSms(ApiClient.buildJsonBody(requestBody))).subscribe(CodeLoginCodeSent.instance)).isDisposed();
    }

    public CodeLoginSendCodeClick(CodeLoginActivity codeLoginActivity, EditText editText, Button button) {
        this.activity = codeLoginActivity;
        this.phoneInput = editText;
        this.sendButton = button;
    }
}
