/*
 * Submits account cancellation once a code is entered. A code of exactly six characters is sent
 * with the phone number from the activity, and the reply goes to CancelAccountSuccessConsumer; any
 * other length only shows a toast.
 */
package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.CancelAccountActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

public final class CancelAccountVerifyAcceptor implements Consumer {

    public final CancelAccountActivity activity;

    public final EditText codeInput;

    public CancelAccountVerifyAcceptor(CancelAccountActivity activity, EditText codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    @Override
    public final void accept(Object value) {
        Objects.requireNonNull(activity);
        String code = codeInput.getText().toString();
        // Only the length is checked here; for example "12345" (5 characters) is rejected locally
        // and no request is made.
        if (code.length() == 6) {
            HashMap params = Utils.mapOf2("mobile", activity.phoneText.getText().toString(), "verifyCode", code);
            ApiClient.toSimpleObservable(activity, ApiClient.apiService.cancelAccount(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params)))
                    .subscribe(new CancelAccountSuccessConsumer(activity)).isDisposed();
        } else {
            AppUtils.showToast(activity, "请输入格式正确的验证码");
        }
    }
}
