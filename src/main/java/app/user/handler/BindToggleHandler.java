/*
 * Click handler that flips ChangePhoneActivity.verifyByPhone. It shows the matching contact value
 * in emailView and relabels the button to offer the other method.
 */
package app.user.handler;

import android.widget.Button;
import android.widget.TextView;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * Switches ChangePhoneActivity between phone and email checks. When verifyByPhone is true, the phone check
 * is active.
 */
public final class BindToggleHandler implements Consumer<Unit> {

    public final ChangePhoneActivity activity;
    public final HttpBeanUserInfo user;
    public final TextView emailView;
    public final Button button;

    public BindToggleHandler(ChangePhoneActivity activity, HttpBeanUserInfo user, TextView emailView, Button button) {
        this.activity = activity;
        this.user = user;
        this.emailView = emailView;
        this.button = button;
    }

    @Override
    public void accept(Unit unit) {

        String changeText;
        // Leaving phone mode needs a bound email. For example, a user with an email on file has
        // the flag set to false, sees that email, and the button then offers phone verification.
        if (activity.verifyByPhone && user.getEmail() != null) {
            activity.verifyByPhone = false;
            emailView.setText(user.getEmail().toString());
            changeText = "使用手机号验证?";
        } else if (activity.verifyByPhone) {
            // With no email on file, only a toast asking to bind an email is shown. The early
            // return leaves the flag, the shown value and the button text unchanged.
            AppUtils.showToast(activity, "请先绑定邮箱");
            return;
        } else {
            activity.verifyByPhone = true;
            emailView.setText(user.getMobile());
            changeText = "使用邮箱验证?";
        }

        button.setText(changeText);

    }

}
