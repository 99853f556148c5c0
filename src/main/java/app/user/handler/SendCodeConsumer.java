/*
 * Handles a send-code tap on the phone-change screen: the button is disabled, a countdown starts
 * on it, and a verification code is requested from the API. The request sent depends on the
 * activity's verifyByPhone flag.
 */
package app.user.handler;

import android.widget.Button;

import com.torroro.lionmoe.view.user.ChangePhoneActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class SendCodeConsumer implements Consumer<Unit> {

  public final ChangePhoneActivity activity;
  public final Button button;

  public SendCodeConsumer(ChangePhoneActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void accept(Unit unit) {
    // Both calls are made so the button neither reacts to taps nor looks active while the
    // countdown runs.
    button.setClickable(false);
    button.setEnabled(false);
    // 60000 ms total with 1000 ms ticks counts down one minute in one-second steps.
    PhoneCodeCountdown timer = new PhoneCodeCountdown(activity, 60000, 1000, button);
    timer.start();
    // The activity's current step decides which verification code is requested
    if (activity.verifyByPhone) {
      // Each request carries the stored user id and token, and its success goes to a shared
      // singleton consumer.
      ApiClient.toSimpleObservable(activity,
              ApiClient.apiService.sendMobileChangeCode(AppUtils.userId, AppUtils.token))
          .subscribe(ChangePhoneCodeSuccessConsumer.INSTANCE).isDisposed();
    } else {
      ApiClient.toSimpleObservable(activity,
              ApiClient.apiService.emailToMobile(AppUtils.userId, AppUtils.token))
          .subscribe(EmailCodeSuccessConsumer.INSTANCE).isDisposed();
    }
  }
}
