/*
 * Handles the batch-delete action on the download-record screen. It sends the adapter's selected
 * ids as a JSON body to deleteDownloadRecord and passes the result to DownRecordDeleteCallback.
 * When nothing is selected, it shows a toast instead.
 */
package app.user.handler;

import com.google.gson.Gson;

import com.torroro.lionmoe.view.user.DownRecordActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;

public final class BatchDeleteConsumer implements Consumer {

    public final DownRecordActivity activity;

    @Override
    public final void accept(Object event) {
        List selectedIds = activity.adapter.selectedIds;
        // An empty selection never reaches the server.
        if (selectedIds.size() != 0) {
            // The cast assumes the list holds Integers; Gson writes the array as a JSON array, so
            // ids 4 and 9 give {"ids":[4,9]}.
            Integer[] ids = (Integer[]) selectedIds.toArray(new Integer[0]);
            HashMap map = new HashMap<>();
            map.put("ids", ids);
            String json = new Gson().toJson(map);
            // Build a JSON request body with the UTF-8 charset
            RequestBody body = RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
            // The Disposable returned by subscribe is not kept, so the request cannot be cancelled
            // from here.
            ApiClient.toSimpleObservable(activity, ApiClient.apiService.deleteDownloadRecord(AppUtils.userId, AppUtils.token, body)).subscribe(new DownRecordDeleteCallback(activity)).isDisposed();
        } else {
            AppUtils.showToast(activity, "\u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u8bb0\u5f55");
        }
    }

    public BatchDeleteConsumer(DownRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
