/*
 * Submits a report for one image when an event arrives, and a category radio button must be
 * checked first. It builds a text body from a fixed label, the button's text, a second fixed label
 * and the typed remark, then posts it with the URL and image id under the user's id and token. A
 * success response goes to ReportSuccessConsumer. If nothing is checked, it shows a toast and
 * sends nothing.
 */
package app.home.imagedetail;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torroro.lionmoe.view.home.ReportActivity;

import java.util.HashMap;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class ReportSubmitConsumer implements Consumer {
  public final ReportActivity activity;

  public final RadioGroup radioGroup;

  public final EditText contentEdit;

  public final String url;

  public final int imageId;

  public ReportSubmitConsumer(ReportActivity activity, RadioGroup radioGroup, EditText contentEdit,
      String url, int imageId) {
    this.activity = activity;
    this.radioGroup = radioGroup;
    this.contentEdit = contentEdit;
    this.url = url;
    this.imageId = imageId;
  }

  @Override
  public final void accept(Object value) {
    int checkedId = radioGroup.getCheckedRadioButtonId();
    // RadioGroup returns -1 when no button is checked.
    if (checkedId != -1) {
      // Looked up in the activity, so the checked button must belong to its layout.
      RadioButton button = activity.findViewById(checkedId);
      String content = Utils.newBuilder("\u4e3e\u62a5\u7c7b\u76ee\uff1a").append(button.getText().toString())
          .append("\n\u5907\u6ce8\uff1a").append(contentEdit.getText().toString()).toString();
      HashMap map = Utils.mapOf("url", url);
      // Every map value is a string, so the int id is converted first.
      map.put("imageId", String.valueOf(imageId));
      map.put("content", content);
      ApiClient.toSimpleObservable(activity,
          ApiClient.apiService.addReportImage(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
          .subscribe(new ReportSuccessConsumer(activity)).isDisposed();
    } else {
      AppUtils.showToast(activity, "\u8bf7\u9009\u62e9\u7c7b\u76ee");
    }
  }
}
