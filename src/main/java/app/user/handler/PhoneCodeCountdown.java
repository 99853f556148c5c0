/*
 * Countdown for the phone code button on ChangePhoneActivity. Ticks show the whole seconds left,
 * and finishing restores the send label and makes the button clickable and enabled.
 */
package app.user.handler;

import android.os.CountDownTimer;
import android.widget.Button;

import com.torroro.lionmoe.view.user.ChangePhoneActivity;

public class PhoneCodeCountdown extends CountDownTimer {

    public final Button button;

    public PhoneCodeCountdown(ChangePhoneActivity activity, long millisInFuture, long countDownInterval, Button button) {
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
        // Division truncates, so 10,000 ms left shows 10秒 and 9,999 ms shows 9秒.
        button.setText(millisUntilFinished / 1000 + "秒");
    }

}
