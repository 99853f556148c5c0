/*
 * Handles a click on the password-change submit button. It reads the verification code and the new
 * password and checks their lengths. If both pass, it sends the phone number, code and password as
 * a JSON body to the change-password endpoint. A successful response goes to
 * SetPasswordResultCallback. Bad input only shows a toast and sends nothing.
 */
package app.user.handler;

import android.widget.EditText;
import android.widget.TextView;

import com.torroro.lionmoe.view.user.ChangePasswordActivity;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class ChangePasswordSubmitCallback implements Consumer {
    public final ChangePasswordActivity act;
    public final EditText codeInput, passwordInput;
    public final TextView phoneText;

    public ChangePasswordSubmitCallback(
            ChangePasswordActivity act,
            EditText codeInput,
            EditText passwordInput,
            TextView phoneText
    ) {
        this.act = act;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.phoneText = phoneText;
    }

    @Override
    public final void accept(Object click) {
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The code must be exactly 6 characters and the password at least 8. For example, code
        // "12345" fails, while code "123456" with password "abcdefgh" passes. No upper limit on
        // the password length is checked here.
        if (code.length() == 6 && password.length() >= 8) {
            HashMap map = Utils.mapOf2("mobilePhone", phoneText.getText().toString(), "verifyCode", code);
            map.put("password", password);
            ApiClient.toSimpleObservable(act, ApiClient.apiService.changePasswords(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                    .subscribe(new SetPasswordResultCallback(act)).isDisposed();
        } else {
            // The code check decides the message first, so when both fields are wrong only the
            // code message is shown.
            AppUtils.showToast(act,
                    code.length() != 6 ? "\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u9a8c\u8bc1\u7801"
                    : "\u8bf7\u8f93\u51658\u523020\u4f4d\u5bc6\u7801");
        }
    }
}
