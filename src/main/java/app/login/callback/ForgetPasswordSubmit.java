/*
 * Handles the forgot-password submit action. It hides the keyboard, then checks the phone, code
 * and new password lengths. When all three pass, it posts them to the password-reset endpoint, and
 * ForgetPasswordSuccess handles the reply.
 */
package app.login.callback;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.ForgetPasswordActivity;

import java.util.HashMap;

public final class ForgetPasswordSubmit implements Consumer {

    public final ForgetPasswordActivity activity;

    public final EditText phoneInput;

    public final EditText codeInput;

    public final EditText passwordInput;

    public final InputMethodManager inputMethodManager;

    public final ConstraintLayout rootLayout;

    @Override
    public final void accept(Object event) {
        // Focus is cleared and the keyboard hidden before validation, so this happens even when
        // the input is then rejected.
        phoneInput.clearFocus();
        codeInput.clearFocus();
        passwordInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);

        String phoneStr = phoneInput.getText().toString();
        String codeStr = codeInput.getText().toString();
        String pwdStr = passwordInput.getText().toString();
        // The phone must have exactly 11 characters and the code exactly 6. The password is
        // rejected only when shorter than 8, so 7 characters fail and 8 pass.
        if (phoneStr.length() != 11 || codeStr.length() != 6 || pwdStr.length() < 8) {
            // The nested ternary shows a single message in order of priority: phone, then code,
            // then password.
            AppUtils.showToast(activity, phoneStr.length() != 11 ? "请输入格式正确的手机号" : codeStr.length() != 6 ? "请输入格式正确的验证码" : "请输入8到20位密码");
            return;
        }

        HashMap requestBody = Utils.mapOf2("mobilePhone", phoneStr, "verifyCode", codeStr);
        // The new password is added to the map after mobilePhone and verifyCode, under the key
        // password.
        requestBody.put("password", pwdStr);
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.registerForgotPassword(ApiClient.buildJsonBody(requestBody))).subscribe(new ForgetPasswordSuccess(activity)).isDisposed();
    }

    public ForgetPasswordSubmit(ForgetPasswordActivity forgetPasswordActivity, EditText phoneInput, EditText codeInput, EditText passwordInput, InputMethodManager inputMethodManager, ConstraintLayout rootLayout) {
        this.activity = forgetPasswordActivity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
    }
}
