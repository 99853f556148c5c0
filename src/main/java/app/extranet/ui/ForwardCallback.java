package app.extranet.ui;

import android.webkit.WebView;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Right button: goes one page forward in the WebView's history, if there is one.
 */
public final class ForwardCallback implements Consumer {
    public final WebView webView;

    public ForwardCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void accept(Object o) {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }
}
