/*
 * Handles the password-login button: it closes the keyboard, reads both fields, and either sends a
 * login request or shows a toast saying why it refused. The request is a JSON body built from a
 * two-entry map and sent through loginPassword, and the response goes to PasswordLoginSuccess,
 * which is bound to the same activity.
 */
package app.login.callback;

import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.lionmoe.view.login.PasswordLoginActivity;

import java.util.HashMap;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class PasswordLoginAction implements Consumer {
    public final PasswordLoginActivity activity;
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final InputMethodManager inputMethodManager;
    public final ConstraintLayout rootLayout;
    public final CheckBox agreeBox;

    public PasswordLoginAction(
            PasswordLoginActivity activity,
            EditText phoneInput,
            EditText passwordInput,
            InputMethodManager inputMethodManager,
            ConstraintLayout rootLayout,
            CheckBox agreeBox
    ) {
        this.activity = activity;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
        this.agreeBox = agreeBox;
    }

    @Override
    public final void accept(Object event) {
        // The keyboard is dismissed first, on every click, whether or not the input is accepted.
        phoneInput.clearFocus();
        passwordInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        // All three conditions must hold: any non-empty phone string passes, and the password
        // needs at least 8 characters, so "abcd1234" with the box ticked is sent.
        if (!phone.equals("") && password.length() >= 8 && agreeBox.isChecked()) {
            HashMap map = Utils.mapOf2("mobilePhone", phone, "password", password);
            ApiClient.toSimpleObservable(activity,
                    ApiClient.apiService.loginPassword(ApiClient.buildJsonBody(map)))
                    .subscribe(new PasswordLoginSuccess(activity)).isDisposed();
        } else {
            // Reasons are checked in order and only the first failure is shown: with an empty
            // phone, the phone prompt appears even if the password is also too short.
            AppUtils.showToast(activity,
                    phone.equals("") ? "请输入手机号"
                    : password.length() < 8 ? "请输入8到20位密码"
                    : "请阅读下方协议后并勾选");
        }
    }
}
