package app.util2;

import android.content.Context;
import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;

import app.util.Utils;

import i.Call;
import i.Callback;
import i.Response;

import d.a.a.b.c_2;
import d.a.a.f.d.a.ObservableCreate;

/**
 * Unlike SimpleHttpCallback, failures are also passed to the emitter as a Throwable. b() is called
 * on every path once the outcome is handled.
 */
public class PresenterHttpCallback implements Callback<HttpBean> {
    public final c_2 presenter;
    public final Context context;

    public PresenterHttpCallback(c_2 emitter, Context context) {
        this.presenter = emitter;
        this.context = context;
    }

    @Override
    public void b(Call<HttpBean> call, Response<HttpBean> response) {
        HttpBean httpBean = response.b;
        if (httpBean != null && httpBean.getCode().equals("0")) {
            ((ObservableCreate.CreateEmitter) this.presenter).e(httpBean);
        } else if (httpBean == null) {
            Log.i("--------------------", response.toString());
            AppUtils.showToast(this.context, Utils.newBuilder("\u8bf7\u6c42\u5f02\u5e38\uff1a").append(response.a.e_3).toString());
            ((ObservableCreate.CreateEmitter) this.presenter).d(new Throwable("response body is null"));
        } else if (!httpBean.getCode().equals("7") || ApiClient.loggingOut) {
            if (!ApiClient.loggingOut) {
                Log.i("--------------------", call.c().a + "  " + httpBean.getMessage());
                AppUtils.showToast(this.context, httpBean.getMessage());
                ((ObservableCreate.CreateEmitter) this.presenter).d(new Throwable(httpBean.getMessage()));
            }
        } else {
            // Code 7: the session is no longer valid, so send the user back to login
            Log.i("--------------------", call.c().a + "  " + httpBean.getMessage());
            // The error is reported to the emitter before logout runs, so subscribers see it
            // before LoginActivity starts.
            AppUtils.showToast(this.context, httpBean.getMessage());
            ((ObservableCreate.CreateEmitter) this.presenter).d(new Throwable(httpBean.getMessage()));
            ApiClient.logout(this.context);
        }
        ((ObservableCreate.CreateEmitter) this.presenter).b();
    }

    /**
     * A transport failure reports the original Throwable, not a wrapped message, and then calls
     * b().
     */
    @Override
    public void a(Call<HttpBean> call, Throwable throwable) {
        Log.i("--------------------", call.c().a + "  " + throwable.getMessage());
        AppUtils.showToast(this.context, throwable.getMessage());
        ((ObservableCreate.CreateEmitter) this.presenter).d(throwable);
        ((ObservableCreate.CreateEmitter) this.presenter).b();
    }
}
