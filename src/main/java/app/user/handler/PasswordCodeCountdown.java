/*
 * Countdown on the change-password code button. Every tick writes the whole seconds left, and
 * onFinish restores the send label and makes the button clickable and enabled again.
 */
package app.user.handler;

import android.os.CountDownTimer;
import android.widget.Button;

import com.torroro.lionmoe.view.user.ChangePasswordActivity;

/**
 * @Description: 修改密码获取验证码定时
 */
public class PasswordCodeCountdown extends CountDownTimer {

    public final Button button;

    public PasswordCodeCountdown(ChangePasswordActivity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("发送验证码");
        button.setClickable(true);
        button.setEnabled(true);
        this.cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates, so 4,999 ms left shows 4秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }
}
