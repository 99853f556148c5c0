/*
 * Countdown for the email code button on ChangeEmailActivity. Each tick shows the whole seconds
 * left, and finishing restores the send label and re-enables the button.
 */
package app.user.handler;

import android.os.CountDownTimer;
import android.widget.Button;

import com.torroro.lionmoe.view.user.ChangeEmailActivity;

public class EmailCodeCountdown extends CountDownTimer {

    public final Button button;

    public EmailCodeCountdown(ChangeEmailActivity activity, long millisInFuture, long countDownInterval, Button button) {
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
        // Integer division drops the remainder, so 59,400 ms left shows 59秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

}
