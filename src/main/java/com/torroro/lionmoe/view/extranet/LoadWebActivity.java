/*
 * Shows a WebView that opens the address passed in the launching intent, hides some page prompts
 * with injected scripts, and can save a list of remote files into the media store. onCreate wires
 * up the settings, the page and progress callbacks, a portal request whose result goes to
 * ProxyOverrideCallback together with the address, a clipboard listener, and throttled back and
 * forward buttons. onDestroy removes the clipboard listener that onCreate registered.
 * startDownload queues one task per file and runs them one after another, reporting the end of the
 * queue to downloadListener.
 */
package com.torroro.lionmoe.view.extranet;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.extranet.ui.BackCallback;
import app.extranet.ui.ClipboardUrlListener;
import app.extranet.ui.ForwardCallback;
import app.extranet.ui.HitTestLongClickListener;
import app.extranet.ui.LogValueCallback;
import app.extranet.ui.MailMenuClickListener;
import app.extranet.ui.ProxyOverrideCallback;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanDownFile;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class LoadWebActivity extends AppCompatActivity {
    public ClipboardManager clipboardManager;
    public String lastAddress = "";
    /**
     * Captures the generic type List<HttpBeanDownFile> so a Gson parser can build a typed list; a
     * plain List.class would lose the element type.
     */
    public final Type listType = new TypeToken<List<HttpBeanDownFile>>() {
    }.getType();

    public ClipboardManager.OnPrimaryClipChangedListener clipListener;

    public static final int DEFAULT_INDEX = 0;

    public final DownloadContextListener downloadListener = new DownloadContextListener() {
        // Decides what queueEnd does: 0 shows the success toast, 1 is reset to 0 without a toast.
        public int count = DEFAULT_INDEX;

        @Override
        public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
        }

        @Override
        public void queueEnd(DownloadContext queue) {
            Log.i("--------------------", "队列结束");
            // Runs once after every task in the queue has ended, whether or not the individual
            // tasks succeeded.
            if (count == 0) {
                AppUtils.showToast(LoadWebActivity.this, "下载成功");
            } else if (count == 1) {
                count = DEFAULT_INDEX;
            }
        }
    };

    /**
     * Per-task callbacks passed to startOnSerial; both are empty, so only the queue listener
     * reacts.
     */
    public final DownloadListener2 extraListener = new DownloadListener2() {
        @Override
        public void taskStart(DownloadTask task) {
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_web);
        ProgressBar progressBar = findViewById(R.id.loadWeb_progressBar);
        WebView webView = findViewById(R.id.loadWeb_webView);
        TextView tvEmail = findViewById(R.id.loadWeb_tv_email);
        // Null when the intent carries no "address" extra.
        String address = getIntent().getStringExtra("address");
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // DOM storage has to be on for the localStorage and sessionStorage writes injected after
        // each page load.
        settings.setDomStorageEnabled(true);
        webView.setOnLongClickListener(new HitTestLongClickListener(LoadWebActivity.this, webView));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each script goes in its own evaluateJavascript call, so one that throws in the
                // page, such as the next one when no element has that class and index 0 is
                // undefined, does not stop the others.
                webView.evaluateJavascript("document.cookie='dialog_dismissals=push_to_mobile_prompt'", LogValueCallback.INSTANCE);
                webView.evaluateJavascript("document.getElementsByClassName('SimplifiedPushToMobilePrompt-root-1wM')[0].style.display='none'", LogValueCallback.INSTANCE);
                // Replaces any existing window.onscroll and re-hides the footer and ellipsis
                // button on every scroll, so elements added after the page finished loading are
                // hidden too.
                webView.evaluateJavascript("window.onscroll = function () {\n" +
                        "    const dom = document.querySelector(\"div[data-layout-shift-boundary-id='CloseupPageContainer']\");\n" +
                        "    if (dom) {\n" +
                        "        if (dom.querySelector(\"div[data-test-id='footer']\")) {\n" +
                        "            dom.querySelector(\"div[data-test-id='footer']\").style.opacity = '0';\n" +
                        "        }\n" +
                        "    };\n" +
                        "    const doms = document.querySelector(\"div[data-test-id='header']\");\n" +
                        "    if (doms) {\n" +
                        "        if (doms.querySelector(\"div[data-test-id='ellipsis-button']\")) {\n" +
                        "            doms.querySelector(\"div[data-test-id='ellipsis-button']\").style.display = 'none';\n" +
                        "        }\n" +
                        "    };\n" +
                        "}", LogValueCallback.INSTANCE);
                webView.evaluateJavascript("sessionStorage.setItem('showedAppUpsellCurrentSession', true);\n" +
                        "localStorage.setItem('postDownloadAppUpsellTimesViewed', 2);\n" +
                        "localStorage.setItem('postDownloadAppUpsellLastViewed', '1640314118807');", LogValueCallback.INSTANCE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar is set back to 0, so it looks empty once a page has fully loaded.
                if (newProgress == 100) {
                    progressBar.setProgress(0);
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("equipment", AppUtils.deviceId);
        params.put("versions", String.valueOf(AppUtils.versionCode));
        // The subscription's disposable is not kept, so the request is not cancelled when the
        // activity is destroyed.
        ApiClient.toSimpleObservable(this, ApiClient.apiService.accessAgentPortal(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params)))
                .subscribe(new ProxyOverrideCallback(webView, address))
                .isDisposed();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The listener is assigned in the same expression so onDestroy can later remove exactly
        // this instance.
        clipboardManager.addPrimaryClipChangedListener(clipListener = new ClipboardUrlListener(this));
        tvEmail.setOnClickListener(new MailMenuClickListener(LoadWebActivity.this, webView));
        // throttleFirst lets only the first click in each one-second window through; two taps 300
        // ms apart trigger one back step.
        RxView.clicks(findViewById(R.id.loadWeb_ib_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BackCallback(webView)).isDisposed();
        RxView.clicks(findViewById(R.id.loadWeb_ib_right)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ForwardCallback(webView)).isDisposed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onCreate having ended before the listener was registered.
        if (clipboardManager != null && clipListener != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }

    public final void startDownload(final List<HttpBeanDownFile> files) {
        // Committing an empty QueueSet yields the builder that the tasks are bound to.
        DownloadContext.Builder builder = new DownloadContext.QueueSet().commit();
        for (int i = 0; i < files.size(); i++) {
            String url = files.get(i).getDownloadAddress();
            Uri outputUri;
            // Type "0" saves as an image and any other value as a video; a null type throws here.
            if (files.get(i).getDownloadType().equals("0")) {
                // The name joins the prefix, the current milliseconds and a random number from
                // 1000 to 9999 (nextInt(9000) gives 0 to 8999, plus 1000), for example prefix +
                // 1700000000000 + 4821 + ".jpg".
                String fileName = Utils.newBuilder("lightShadowImage")
                        .append(System.currentTimeMillis())
                        .append(new Random().nextInt(9000) + 1000)
                        .append(".jpg")
                        .toString();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                // The new media store row's URI becomes the download target, so the file is
                // written through the content resolver rather than to a path.
                outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                String fileName = Utils.newBuilder("lightShadowImage")
                        .append(System.currentTimeMillis())
                        .append(new Random().nextInt(9000) + 1000)
                        .append(".mp4")
                        .toString();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                outputUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
            // One connection per task and progress callbacks at most every 100 ms.
            DownloadTask task = new DownloadTask.Builder(url, outputUri)
                    .setMinIntervalMillisCallbackProcess(100).setConnectionCount(1).build();
            // A task equal to one already bound replaces it at the same index, so duplicates are
            // dropped and the first position is kept.
            builder.bindSetTask(task);
        }
        // downloadListener sees every task end and the end of the whole queue.
        builder.setListener(downloadListener);
        // Starts the queue serially, combining the extra listener with the queue's own listener
        builder.build().startOnSerial(extraListener);
    }
}
