package app.login.callback;

import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.ForgetPasswordActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Submit handler for password reset. It closes the keyboard, validates the three fields, then
 * sends the phone, the code and the new password.
 */
public final class ForgetPasswordSubmit implements Consumer {

    public final ForgetPasswordActivity activity;

    public final EditText phoneInput;

    public final EditText codeInput;

    public final EditText passwordInput;

    public final InputMethodManager inputMethodManager;

    public final ConstraintLayout rootLayout;

    @Override
    public final void accept(Object it) {
        ForgetPasswordActivity this_run = this.activity;
        EditText phone = this.phoneInput;
        EditText code = this.codeInput;
        EditText pwd = this.passwordInput;
        InputMethodManager inputManager = this.inputMethodManager;
        ViewGroup layout = this.rootLayout;
        Unit it2 = (Unit) it;
        Objects.requireNonNull(this_run);

        // Focus and keyboard are cleared before validation, so they close even when a toast is
        // shown instead of sending.
        phone.clearFocus();
        code.clearFocus();
        pwd.clearFocus();
        inputManager.hideSoftInputFromWindow(layout.getWindowToken(), 0);

        String phoneStr = phone.getText().toString();
        String codeStr = code.getText().toString();
        String pwdStr = pwd.getText().toString();
        // Only the first failing check is reported. The phone must be exactly 11 characters, the
        // code exactly 6, and the password at least 8. Only lengths are checked, not the
        // characters.
        if (phoneStr.length() != 11 || codeStr.length() != 6 || pwdStr.length() < 8) {
            AppUtils.showToast(this_run, phoneStr.length() != 11 ? "请输入格式正确的手机号" : codeStr.length() != 6 ? "请输入格式正确的验证码" : "请输入8到20位密码");
            return;
        }

        HashMap requestBody = Utils.mapOf2("mobilePhone", phoneStr, "verifyCode", codeStr);
        requestBody.put("password", pwdStr);
        ((Disposable) ApiClient.toSimpleObservable(this_run, ApiClient.apiService.registerForgotPassword(ApiClient.buildJsonBody(requestBody))).subscribe(new ForgetPasswordSuccess(this_run))).isDisposed();
    }

    public ForgetPasswordSubmit(ForgetPasswordActivity forgetPasswordActivity, EditText editText, EditText editText2, EditText editText3, InputMethodManager inputMethodManager, ConstraintLayout constraintLayout) {
        this.activity = forgetPasswordActivity;
        this.phoneInput = editText;
        this.codeInput = editText2;
        this.passwordInput = editText3;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = constraintLayout;
    }
}
