/*
 * Reacts to clipboard changes in LoadWebActivity by sending newly copied web addresses to the
 * download API and passing the returned list to the activity's startDownload. The text of the
 * first clip item must pass both URLUtil.isValidUrl and the Patterns.WEB_URL matcher, and must
 * differ from activity.lastAddress, before a request is made. The response data goes through
 * OptionalWrapFunction and is then parsed by Gson with activity.listType.
 */
package app.extranet.ui;

import android.content.ClipboardManager;
import android.util.Log;
import android.util.Patterns;
import android.webkit.URLUtil;

import app.user.handler.OptionalWrapFunction;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public final class ClipboardUrlListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final LoadWebActivity activity;

    @Override
    public final void onPrimaryClipChanged() {
        // getPrimaryClip is read only after hasPrimaryClip and a positive item count have been
        // checked, and only item 0 is used.
        if (activity.clipboardManager.hasPrimaryClip()
                && activity.clipboardManager.getPrimaryClip().getItemCount() > 0) {
            CharSequence clipText = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText();
            // Clips without text (e.g. images or URIs) are ignored
            if (clipText != null && URLUtil.isValidUrl(clipText.toString())) {
                if (Patterns.WEB_URL.matcher(clipText).matches()) {
                    // lastAddress is updated before the request is sent, so copying the same text
                    // again sends nothing, whatever the outcome of the first request.
                    if (!clipText.toString().equals(activity.lastAddress)) {
                        activity.lastAddress = clipText.toString();
                        /*downloadUrl list*/
                        HashMap<String, String> requestBody = Utils.mapOf("url", clipText.toString());
                        // The request carries AppUtils.userId and AppUtils.token plus a JSON body
                        // with the single key url.
                        ApiClient.toSimpleObservable(activity,
                                        ApiClient.apiService.downloadFile(AppUtils.userId, AppUtils.token,
                                                ApiClient.buildJsonBody(requestBody)))
                                .subscribe(o -> {
                                    HttpBean httpBean = (HttpBean) o;
                                    Log.i("--------------------", "Down File ---> SUCCESS");
                                    // Nothing is downloaded when the response data is null or
                                    // OptionalWrapFunction yields no value.
                                    Optional.ofNullable(httpBean.getData())
                                            .flatMap(OptionalWrapFunction.INSTANCE)
                                            .ifPresent(json -> activity.startDownload(
                                                    (List) new Gson().fromJson((String) json, activity.listType)));
                                })
                                .isDisposed();
                    }
                }
            }
        }
    }

    public ClipboardUrlListener(LoadWebActivity activity) {
        this.activity = activity;
    }
}
