/*
 * After a report is accepted, logs the success, shows a fixed confirmation toast and finishes the
 * ReportActivity, closing the report screen.
 */
package app.home.imagedetail;

import android.util.Log;

import com.torroro.lionmoe.view.home.ReportActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportSuccessConsumer implements Consumer {
  public final ReportActivity activity;

  public ReportSuccessConsumer(ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object value) {
    Log.i("--------------------", "Report ---> SUCCESS");
    AppUtils.showToast(activity, "\u63d0\u4ea4\u6210\u529f");
    // Finishing after the toast still lets the toast show, since toasts are not tied to the
    // closing activity.
    activity.finish();
  }
}
