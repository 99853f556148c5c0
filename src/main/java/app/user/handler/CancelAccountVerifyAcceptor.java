package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.CancelAccountActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Submits the account cancellation with the phone number and verification code.
 */
public final class CancelAccountVerifyAcceptor implements io.reactivex.rxjava3.functions.Consumer {

    public final CancelAccountActivity activity;

    public final EditText codeInput;

    public CancelAccountVerifyAcceptor(CancelAccountActivity activity, EditText codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public final void accept(Object value) {
        CancelAccountActivity cancelAccountActivity = this.activity;
        EditText codeInput = this.codeInput;
        kotlin.Unit event = (kotlin.Unit) value;
        Objects.requireNonNull(cancelAccountActivity);
        String code = codeInput.getText().toString();
        // Only the length is checked. Exactly 6 characters are sent, even if they are not all
        // digits.
        if (code.length() == 6) {
            // The phone number is read from phoneText at tap time, not when this handler was
            // built.
            HashMap params = Utils.mapOf2("mobile", cancelAccountActivity.phoneText.getText().toString(), "verifyCode", code);
            ApiClient.toSimpleObservable(cancelAccountActivity, ApiClient.apiService.cancelAccount(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params)))
                    .subscribe(new CancelAccountSuccessConsumer(cancelAccountActivity)).isDisposed();
        } else {
            AppUtils.showToast(cancelAccountActivity, "请输入格式正确的验证码");
        }
    }
}
