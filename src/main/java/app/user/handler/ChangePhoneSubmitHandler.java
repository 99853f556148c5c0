/*
 * Submit handler for the change-phone form. It reads the code and phone inputs, checks their
 * lengths, and sends one of two change requests with the stored user id and token, chosen by
 * activity.verifyByPhone. A by-phone reply goes to ChangePhoneSuccessHandler and a by-email reply
 * to ChangePhoneSuccessConsumer.
 */
package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import java.util.HashMap;

public final class ChangePhoneSubmitHandler implements Consumer<Unit> {

    public final ChangePhoneActivity activity;
    public final EditText codeInput;
    public final EditText phoneInput;

    public ChangePhoneSubmitHandler(ChangePhoneActivity activity,
                                         EditText codeInput, EditText phoneInput) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public void accept(Unit clickEvent) {

        String code = codeInput.getText().toString();
        String phone = phoneInput.getText().toString();

        // Only lengths are checked, so a 6-character code and an 11-character phone pass whatever
        // characters they contain.
        if (code.length() == 6 && phone.length() == 11) {
            // verifyByPhone selects the by-phone request. The two requests use different key names, so
            // each map must stay with its own call.
            if (activity.verifyByPhone) {
                HashMap<String, String> map = Utils.mapOf2(
                        "verifyCode", code, "mobilePhone", phone);
                ApiClient.toSimpleObservable(activity, ApiClient.apiService.changeMobile(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                        .subscribe(new ChangePhoneSuccessHandler(activity))
                        .isDisposed();
            } else {
                HashMap<String, String> map = Utils.mapOf2(
                        "authCode", code, "mobile", phone);
                ApiClient.toSimpleObservable(activity, ApiClient.apiService.changeMobileByEmail(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                        .subscribe(new ChangePhoneSuccessConsumer(activity))
                        .isDisposed();
            }
        } else {
            // The code is tested first. When both are wrong, for example a 5-character code and a
            // 10-character phone, only the code message is shown.
            String msg = code.length() != 6 ? "请输入格式正确的验证码" : "请输入格式正确的手机号";
            AppUtils.showToast(activity, msg);
        }

    }

}
