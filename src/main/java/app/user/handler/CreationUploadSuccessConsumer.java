/*
 * Third step of a creation upload, run after the image upload succeeds. It takes the response data
 * as the image url and builds a map of url, title and both label ids. It posts the map as a JSON
 * body to the image-add endpoint with the global user id and token, and UploadFinishAcceptor
 * handles the reply.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.CreationUploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

/**
 * After the image upload succeeded, submits the creation with its title and labels.
 */
public final class CreationUploadSuccessConsumer implements Consumer {

    public final CreationUploadActivity activity;

    public final String title;
    public final int oneLabelId;
    public final int twoLabelId;

    public CreationUploadSuccessConsumer(CreationUploadActivity activity, String title, int oneLabelId, int twoLabelId) {
        this.activity = activity;
        this.title = title;
        this.oneLabelId = oneLabelId;
        this.twoLabelId = twoLabelId;
    }
 
    @Override
    public final void accept(Object bean) {
        Log.i("--------------------", "Up Load Creation ---> SUCCESS");

        // The response must be an HttpBean; its data is turned to text with toString and used as
        // the "url" value.
        HashMap map = Utils.mapOf2("url", ((HttpBean) bean).getData().toString(), "title", title);

        // Label ids go out as strings; for example, label 12 becomes "12".
        map.put("oneLabelId", String.valueOf(oneLabelId));
        map.put("twoLabelId", String.valueOf(twoLabelId));

        ApiClient.toSimpleObservable(activity, ApiClient.apiService.uploadImageAdd(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
            .subscribe(new UploadFinishAcceptor(activity))
            .isDisposed();

    }

}
