/*
 * Closes the report screen by finishing the ReportActivity when the view it is set on is clicked.
 */
package app.home.imagedetail;

import android.view.View;

import com.torroro.lionmoe.view.home.ReportActivity;

public final class ReportBackClickListener implements View.OnClickListener {
  public final ReportActivity activity;

  public ReportBackClickListener(ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
