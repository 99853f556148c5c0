/*
 * Runs when the creation upload request emits: it logs, shows an upload-success toast and finishes
 * the upload activity, closing that screen.
 */
package app.user.handler;

import android.util.Log;

import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class UploadFinishAcceptor implements Consumer {

    public final CreationUploadActivity activity;

    public UploadFinishAcceptor(CreationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        Log.i("--------------------", "Chang UserInfo ---> SUCCESS");
        AppUtils.showToast(activity, "上传成功");
        activity.finish();
    }
}
