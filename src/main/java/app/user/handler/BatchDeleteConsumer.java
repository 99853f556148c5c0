package app.user.handler;

import com.torroro.lionmoe.view.user.DownRecordActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;

import f.h0$a_2$a;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

/**
 * Sends every selected download-record id in a single JSON delete request.
 */
public final class BatchDeleteConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final DownRecordActivity activity;

    @Override
    public final void accept(Object event) {
        DownRecordActivity activity = this.activity;
        List selectedIds = activity.adapter.selectedIds;
        // When nothing is selected, no request is made and a toast is shown instead.
        if (selectedIds.size() != 0) {
            // The ids go into the body as an Integer array under the key "ids".
            Integer[] ids = (Integer[]) selectedIds.toArray(new Integer[0]);
            HashMap map = new HashMap<>();
            map.put("ids", ids);
            String json = new com.google.gson.Gson().toJson(map);
            // Build a JSON request body, adding a UTF-8 charset when the media type has none
            f.b0 mediaType = f.b0.a_2.b("application/json;charset=utf-8");
            Charset charset = e.p.a_2.a;
            // A charset already in the media type wins. Otherwise utf-8 is added to the type and
            // the default charset is kept.
            if (mediaType != null) {
                Charset mediaCharset = mediaType.a(null);
                if (mediaCharset == null) {
                    mediaType = f.b0.a_2.b(mediaType + "; charset=utf-8");
                } else {
                    charset = mediaCharset;
                }
            }
            // The body covers the whole byte array, from offset 0 for bytes.length bytes.
            byte[] bytes = json.getBytes(charset);
            int length = bytes.length;
            f.n0.c_2.c(bytes.length, 0, length);
            h0$a_2$a body = new h0$a_2$a(mediaType, length, bytes, 0);
            ((io.reactivex.rxjava3.disposables.Disposable) ApiClient.requestJson(activity, ApiClient.api.deleteDownRecords(AppUtils.token, AppUtils.userId, body)).subscribe(new DeleteRecordsConsumer(activity))).isDisposed();
        } else {
            AppUtils.showToast(activity, "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u8bb0\u5f55");
        }
    }

    public BatchDeleteConsumer(DownRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
