package app.extranet.ui;

import android.util.Log;
import android.webkit.WebView;

import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.torroro.lionmoe.bean.HttpBean;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the web page config: where the WebView supports a proxy override, every request goes
 * through the SOCKS5 agent the server names (anything else directly) and the address is loaded
 * once the override is in place; elsewhere the address is loaded directly.
 */
public final class ProxyOverrideCallback implements Consumer {
    public final WebView webView;
    public final String address;

    public ProxyOverrideCallback(WebView webView, String address) {
        this.webView = webView;
        this.address = address;
    }

    @Override
    public final void accept(Object o) {
        Log.i("--------------------", "Get Load Web Config ---> SUCCESS");
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            String agent = "socks5://" + ((HttpBean) o).getData();
            ProxyConfig proxyConfig = new ProxyConfig.Builder().addProxyRule(agent).addDirect().build();
            ProxyController.getInstance().setProxyOverride(proxyConfig, webView::post, () -> webView.loadUrl(address));
        } else {
            webView.loadUrl(address);
        }
    }
}
