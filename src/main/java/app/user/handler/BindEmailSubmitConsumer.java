/*
 * Click handler for submitting an email binding. It reads the email and code fields and checks the
 * code length. For a valid length it posts both to bindMemberEmail, with BindEmailConsumer as the
 * success handler.
 */
package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.ChangeEmailActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class BindEmailSubmitConsumer implements Consumer {

    public final ChangeEmailActivity activity;
    public final EditText emailInput;
    public final EditText codeInput;

    @Override
    public final void accept(Object event) {
        String email = emailInput.getText().toString();
        String code = codeInput.getText().toString();
        // Only the length is checked: a 6-character code such as "123456" is sent, while "12345"
        // shows a toast; the email itself is not validated here.
        if (code.length() == 6) {
            // The keys email and authCode become the field names in the JSON body.
            HashMap map = Utils.mapOf2("email", email, "authCode", code);
            ApiClient.toSimpleObservable(activity, ApiClient.apiService.bindMemberEmail(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map))).subscribe(new BindEmailConsumer(activity))
                    .isDisposed();
        } else {
            AppUtils.showToast(activity, "\u8bf7\u8f93\u5165\u683c\u5f0f\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
        }
    }

    public BindEmailSubmitConsumer(ChangeEmailActivity activity, EditText emailInput, EditText codeInput) {
        super();
        this.activity = activity;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
    }
}
