package app.extranet.ui;

import android.webkit.WebView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Back button: goes one page back in the WebView's history, if there is one.
 */
public final class BackCallback implements Consumer {
    public final WebView webView;

    public BackCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void accept(Object o) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
