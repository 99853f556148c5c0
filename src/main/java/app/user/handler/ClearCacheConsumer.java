/*
 * Shows a fixed success toast on the setup activity each time the RxJava stream it subscribes to
 * emits a Unit.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.SetUpActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class ClearCacheConsumer implements Consumer<Unit> {

  public final SetUpActivity activity;

  public ClearCacheConsumer(SetUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit unit) {
    AppUtils.showToast(activity, "清理成功");
  }
}
