/*
 * Countdown timer for the code-login send-code button. It shows the seconds left on each tick, and
 * on finish puts back the original label and makes the button clickable again.
 */
package app.login.callback;

import android.os.CountDownTimer;
import android.widget.Button;

import com.torroro.lionmoe.view.login.CodeLoginActivity;

public class CodeLoginCountDown extends CountDownTimer {

    public CodeLoginCountDown(CodeLoginActivity codeLoginActivity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    public final Button button;

    @Override
    public void onFinish() {
        this.button.setText("发送验证码");
        this.button.setClickable(true);
        this.button.setEnabled(true);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 30,999 ms left shows as 30.
        this.button.setText((millisUntilFinished / 1000) + "秒");
    }
}
