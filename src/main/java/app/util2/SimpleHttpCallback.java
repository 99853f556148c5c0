/*
 * Turns a Retrofit reply into at most one emitted HttpBean. A body whose code is "0" goes to
 * onNext; every other outcome is only logged and toasted, and code "7" also forces
 * ApiClient.logout unless a logout is already under way. Unlike PresenterHttpCallback, it never
 * calls onError or onComplete.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;

import app.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class SimpleHttpCallback implements Callback<HttpBean> {
    public final ObservableEmitter emitter;
    public final Context context;

    public SimpleHttpCallback(ObservableEmitter emitter, Context context) {
        this.emitter = emitter;
        this.context = context;
    }

    @Override
    public void onResponse(Call<HttpBean> call, Response<HttpBean> response) {
        HttpBean httpBean = response.body();
        if (httpBean != null && httpBean.getCode().equals("0")) {
            this.emitter.onNext(httpBean);
            return;
        }
        // A null body comes from a non-2xx status or an empty reply, and the toast appends the
        // HTTP status code.
        if (httpBean == null) {
            Log.i("--------------------", response.toString());
            AppUtils.showToast(this.context, Utils.newBuilder("\u8bf7\u6c42\u5f02\u5e38\uff1a").append(response.code()).toString());
        } else if (httpBean.getCode().equals("7") && !ApiClient.loggingOut) {
            // Code 7: the session is no longer valid, so send the user back to login
            Log.i("--------------------", call.request().url() + "  " + httpBean.getMessage());
            AppUtils.showToast(this.context, httpBean.getMessage());
            ApiClient.logout(this.context);
        } else if (ApiClient.loggingOut) {
        } else {
            // Reached for any other non-zero code when no logout is running. While
            // ApiClient.loggingOut is set, such replies get no toast.
            Log.i("--------------------", call.request().url() + "  " + httpBean.getMessage());
            AppUtils.showToast(this.context, httpBean.getMessage());
        }
    }

    @Override
    public void onFailure(Call<HttpBean> call, Throwable throwable) {
        // A transport failure is only logged and toasted, so the subscriber receives no event.
        Log.i("--------------------", call.request().url() + "  " + throwable.getMessage());
        AppUtils.showToast(this.context, throwable.getMessage());
    }
}
