/*
 * Handles the bind-phone submit action. It checks that the phone has 11 characters and the code
 * has 6, then sends both to the bind endpoint. The request also carries the unionId, openId and
 * access token fixed at construction, and BindPhoneSuccess handles the reply.
 */
package app.login.callback;

import android.widget.EditText;

import io.reactivex.rxjava3.functions.Consumer;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.login.BindPhoneActivity;

import java.util.HashMap;

public final class BindPhoneSubmit implements Consumer {

    public final BindPhoneActivity activity;

    public final EditText phoneInput;

    public final EditText codeInput;

    public final String unionId;

    public final String openId;

    public final String accessToken;

    @Override
    public final void accept(Object event) {
        String phoneStr = phoneInput.getText().toString();
        String codeStr = codeInput.getText().toString();
        // Both lengths must match exactly. When both are wrong, the phone message is shown because
        // the phone is tested first; for example, a 10-character phone with a 5-character code
        // shows only the phone message.
        if (phoneStr.length() != 11 || codeStr.length() != 6) {
            AppUtils.showToast(activity, phoneStr.length() != 11 ? "请输入格式正确的手机号" : "请输入格式正确的验证码");
            return;
        }
        HashMap requestBody = Utils.mapOf2("mobilePhone", phoneStr, "verifyCode", codeStr);
        // The three identifiers go into the map after it is built, under the keys exactly as
        // spelled here, including lowercase unionid.
        requestBody.put("unionid", unionId);
        requestBody.put("openId", openId);
        requestBody.put("accessToken", accessToken);
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.bindAppMobile(ApiClient.buildJsonBody(requestBody))).subscribe(new BindPhoneSuccess(activity)).isDisposed();
    }

    public BindPhoneSubmit(BindPhoneActivity bindPhoneActivity, EditText phoneInput, EditText codeInput, String unionId, String openId, String accessToken) {
        this.activity = bindPhoneActivity;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.unionId = unionId;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}
