package app.util2;

import android.content.Context;
import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;

import app.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Unlike SimpleHttpCallback, failures are also passed to the emitter as a Throwable. onComplete() is
 * called on every path once the outcome is handled.
 */
public class PresenterHttpCallback implements Callback<HttpBean> {
    public final ObservableEmitter emitter;
    public final Context context;

    public PresenterHttpCallback(ObservableEmitter emitter, Context context) {
        this.emitter = emitter;
        this.context = context;
    }

    @Override
    public void onResponse(Call<HttpBean> call, Response<HttpBean> response) {
        HttpBean httpBean = response.body();
        if (httpBean != null && httpBean.getCode().equals("0")) {
            this.emitter.onNext(httpBean);
        } else if (httpBean == null) {
            Log.i("--------------------", response.toString());
            AppUtils.showToast(this.context, Utils.newBuilder("\u8bf7\u6c42\u5f02\u5e38\uff1a").append(response.code()).toString());
            this.emitter.onError(new Throwable("response body is null"));
        } else if (!httpBean.getCode().equals("7") || ApiClient.loggingOut) {
            if (!ApiClient.loggingOut) {
                Log.i("--------------------", call.request().url() + "  " + httpBean.getMessage());
                AppUtils.showToast(this.context, httpBean.getMessage());
                this.emitter.onError(new Throwable(httpBean.getMessage()));
            }
        } else {
            // Code 7: the session is no longer valid, so send the user back to login
            Log.i("--------------------", call.request().url() + "  " + httpBean.getMessage());
            // The error is reported to the emitter before logout runs, so subscribers see it
            // before LoginActivity starts.
            AppUtils.showToast(this.context, httpBean.getMessage());
            this.emitter.onError(new Throwable(httpBean.getMessage()));
            ApiClient.logout(this.context);
        }
        this.emitter.onComplete();
    }

    /**
     * A transport failure reports the original Throwable, not a wrapped message, and then calls
     * onComplete().
     */
    @Override
    public void onFailure(Call<HttpBean> call, Throwable throwable) {
        Log.i("--------------------", call.request().url() + "  " + throwable.getMessage());
        AppUtils.showToast(this.context, throwable.getMessage());
        this.emitter.onError(throwable);
        this.emitter.onComplete();
    }
}
