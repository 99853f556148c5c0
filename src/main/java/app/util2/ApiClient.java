package app.util2;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.login.LoginActivity;

import c.e.b.Gson;

import d.a.a.a.c.AndroidSchedulers;
import d.a.a.b.b_2;
import d.a.a.f.d.a.ObservableCreate;
import d.a.a.j.Schedulers;

import e.p.Charsets;

import f.HttpUrl;
import f.MediaType;
import f.OkHttpClient;
import f.RequestBody;
import f.n0.Util;

import h.b.a.EventBus;

import i.BuiltInConverters;
import i.Call;
import i.CallAdapter;
import i.CompletableFutureCallAdapterFactory;
import i.DefaultCallAdapterFactory;
import i.OptionalConverterFactory;
import i.Platform;
import i.Retrofit;
import i.b0;
import i.h0.a.GsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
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
        EventBus.b().g(new EventNotify(5));
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Both variants run the call on Schedulers.b and deliver on the main thread. They differ only
     * in the listener they wrap.
     */
    public static b_2<HttpBean> toSimpleObservable(Context context, Call<HttpBean> call) {
        return new ObservableCreate<>(new ContextDispatchListener(call, context)).e(Schedulers.b).a(AndroidSchedulers.mainThread());
    }

    public static b_2<HttpBean> toPresenterObservable(Context context, Call<HttpBean> call) {
        return new ObservableCreate<>(new ContextDispatchListenerAlt(call, context)).e(Schedulers.b).a(AndroidSchedulers.mainThread());
    }

    /**
     * Serializes the map to JSON, e.g. {"phone":"123"}. The bytes are then encoded with the
     * charset resolved below.
     */
    public static RequestBody buildJsonBody(HashMap<String, String> hashMap) {
        String json = gson.g(hashMap);
        MediaType mediaType = MediaType.Companion.b("application/json;charset=utf-8");
        Charset charset = Charsets.a;
        // Falls back to UTF-8 and names it in the media type when no charset is given
        if (mediaType != null) {
            Charset declaredCharset = mediaType.a(null);
            if (declaredCharset == null) {
                mediaType = MediaType.Companion.b(mediaType + "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        Util.c(bytes.length, 0, length);
        return new RequestBody.Companion.a(mediaType, length, bytes, 0);
    }

    static {
        // HTTP client with 10 second timeouts
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.r = Util.b("timeout", 10L, timeUnit);
        builder.s = Util.b("timeout", 10L, timeUnit);
        builder.t_2 = Util.b("timeout", 10L, timeUnit);
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        httpClient = okHttpClient;

        // Retrofit set up with a Gson converter and the service base URL
        Platform platform = Platform.a;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        Gson converterGson = new Gson();
        converterFactories.add(new GsonConverterFactory(converterGson));
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // This base URL has no path, so its segment list is [""] and the check below passes. A
        // base URL with a path must end in "/".
        urlBuilder.d(null, "https://app.example");
        HttpUrl baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.h;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(executor);
        adapterFactories.addAll(platform.b ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.a, defaultFactory}) : Collections.singletonList(defaultFactory));
        // Size covers the built-in converters, Gson, and the optional one. With the flag set that
        // is 1 + 1 + 1 = 3.
        int converterCount = converterFactories.size() + 1 + (platform.b ? 1 : 0);
        ArrayList allConverters = new ArrayList<>(converterCount);
        // Converters are consulted in list order. Putting BuiltInConverters first lets them handle
        // their types before Gson does.
        allConverters.add(new BuiltInConverters());
        allConverters.addAll(converterFactories);
        allConverters.addAll(platform.b ? Collections.singletonList(OptionalConverterFactory.a) : Collections.emptyList());
        List converterList = Collections.unmodifiableList(allConverters);
        List adapterList = Collections.unmodifiableList(adapterFactories);
        Retrofit retrofit = new Retrofit(httpClient, baseUrl, converterList, adapterList, executor, false);

        // The service must be a non-generic interface
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over ApiService and all of its superinterfaces. Any type parameter
        // found fails class loading with IllegalArgumentException.
        ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
        interfaces.add(ApiService.class);
        while (!interfaces.isEmpty()) {
            Class<?> candidate = interfaces.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != ApiService.class) {
                    message.append(" which is an interface of ");
                    message.append(ApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaces, candidate.getInterfaces());
        }
        // Only runs when retrofit.f is set. Default and static methods are skipped.
        if (retrofit.f) {
            Platform eagerPlatform = Platform.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                if (!(eagerPlatform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every ApiService call is dispatched through b0. Any exception in this static block
        // surfaces as ExceptionInInitializerError on first use of ApiClient.
        apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new b0(retrofit, ApiService.class));
    }
}
