package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.login.LoginActivity;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Holds the single OkHttpClient, Gson and ApiService proxy for the app, all built once when the
 * class is first loaded.
 */
public class ApiClient {
    public static final ApiService apiService;
    public static final OkHttpClient httpClient;
    public static final Gson gson = new Gson();
    /**
     * logout sets this flag and logoutTimer clears it. Both callbacks read it to stay silent
     * during that window.
     */
    public static boolean loggingOut = false;
    // Clears the logging-out flag ten seconds after a forced logout
    public static final CountDownTimer logoutTimer = new CountDownTimer(10000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            ApiClient.loggingOut = false;
        }
    };

    /**
     * The flag and timer are set first, so responses that arrive while user info is being cleared
     * are already suppressed.
     */
    public static void logout(Context context) {
        loggingOut = true;
        logoutTimer.start();
        AppUtils.clearUserInfo(context);
        EventBus.getDefault().post(new EventNotify(5));
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Both variants run the call on Schedulers.io() and deliver on the main thread. They differ only
     * in the callback they wrap.
     */
    public static Observable<HttpBean> toSimpleObservable(Context context, Call<HttpBean> call) {
        return Observable.create(new SimpleCallOnSubscribe(call, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<HttpBean> toPresenterObservable(Context context, Call<HttpBean> call) {
        return Observable.create(new PresenterCallOnSubscribe(call, context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Serializes the map to JSON, e.g. {"phone":"123"}, sent as UTF-8.
     */
    public static RequestBody buildJsonBody(HashMap<String, String> hashMap) {
        String json = gson.toJson(hashMap);
        return RequestBody.create(json, MediaType.parse("application/json;charset=utf-8"));
    }

    static {
        // HTTP client with 10 second timeouts
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient = builder.build();

        // Retrofit set up with a Gson converter and the service base URL; the system property
        // "lionmoe.api" points it at another server (the tests' replacement backend)
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lionmoe.api", "https://app.example"))
                .client(httpClient)
                // replies reach the callbacks on the main thread, as with Android's default executor
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
