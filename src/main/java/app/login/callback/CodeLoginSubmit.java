/*
 * Handles the code-login submit action. It hides the keyboard, then checks the phone length, the
 * code length and the agreement checkbox. Only when all three pass does it post the phone and code
 * to the phone-login endpoint, with CodeLoginSuccess handling the reply.
 */
package app.login.callback;

import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.CodeLoginActivity;

import java.util.HashMap;

public final class CodeLoginSubmit implements Consumer {

    public final CodeLoginActivity activity;

    public final EditText phoneInput;

    public final EditText codeInput;

    public final InputMethodManager inputMethodManager;

    public final ConstraintLayout rootLayout;

    public final CheckBox agreementCheckBox;

    @Override
    public final void accept(Object event) {
        // Focus is cleared and the keyboard hidden before validation, so this happens even when
        // the input is then rejected.
        phoneInput.clearFocus();
        codeInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);

        String phoneStr = phoneInput.getText().toString();
        String codeStr = codeInput.getText().toString();
        // All three conditions must hold: an 11-character phone, a 6-character code and a ticked
        // agreement box.
        if (phoneStr.length() != 11 || codeStr.length() != 6 || !agreementCheckBox.isChecked()) {
            // Only one toast is shown, in order of priority: phone, then code, then agreement. For
            // example, a valid phone and code with the box unticked shows only the agreement
            // message.
            if (phoneStr.length() != 11) {
                AppUtils.showToast(activity, "请输入格式正确的手机号");
            } else if (codeStr.length() != 6) {
                AppUtils.showToast(activity, "请输入格式正确的验证码");
            } else {
                AppUtils.showToast(activity, "请阅读下方协议后并勾选");
            }
            return;
        }

        HashMap requestBody = Utils.mapOf2("mobilePhone", phoneStr, "verifyCode", codeStr);
        // The body holds only mobilePhone and verifyCode. The agreement state is checked here and
        // is not sent.
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.loginPhone(ApiClient.buildJsonBody(requestBody))).subscribe(new CodeLoginSuccess(activity)).isDisposed();
    }

    public CodeLoginSubmit(CodeLoginActivity codeLoginActivity, EditText phoneInput, EditText codeInput, InputMethodManager inputMethodManager, ConstraintLayout rootLayout, CheckBox agreementCheckBox) {
        this.activity = codeLoginActivity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
        this.agreementCheckBox = agreementCheckBox;
    }
}
