/*
 * Counts down on a button after a verification code is sent, showing remaining seconds on each
 * tick and restoring the label and clickability when time runs out.
 */
package app.user.handler;

import android.os.CountDownTimer;
import android.widget.Button;

import com.torroro.lionmoe.view.user.CancelAccountActivity;

public class SmsCountDownTimer extends CountDownTimer {

  public final Button button;

  public SmsCountDownTimer(CancelAccountActivity activity, long millisInFuture, long countDown,
                           Button button) {
    super(millisInFuture, countDown);
    this.button = button;
  }

  @Override
  public void onFinish() {
    button.setText("发送验证码");
    button.setClickable(true);
    button.setEnabled(true);
    cancel();
  }

  @Override
  public void onTick(long time) {
    // Integer division truncates, so 59999 ms remaining shows as 59 seconds.
    button.setText(time / 1000 + "秒");
  }
}
