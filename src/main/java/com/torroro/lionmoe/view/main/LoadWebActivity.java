/*
 * In-app browser that routes WebView traffic through a SOCKS5 proxy when proxy override is
 * supported. The "address" extra is not loaded here; it goes, with the WebView, to
 * ProxyOverrideLoader. Key events in the address field go to AddressKeyListener. The back and
 * right buttons both use WebViewNavigationConsumer, told apart by codes 0 and 1 and throttled to
 * one per second.
 */
package com.torroro.lionmoe.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventAgent;

import handler.AddressKeyListener;
import handler.ProxyOverrideCallback;
import handler.ProxyOverrideLoader;
import handler.WebViewNavigationConsumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoadWebActivity extends AppCompatActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_web);

		WebView loadWeb_webView = findViewById(R.id.loadWeb_webView);
		EditText loadWeb_et_address = findViewById(R.id.loadWeb_et_address);

		String webAddress = getIntent().getStringExtra("address");

		if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
			EventAgent eventAgent = EventBus.getDefault().getStickyEvent(EventAgent.class);
			String agent = "socks5://" + eventAgent.getAgent();
			// Rules are tried in order: the SOCKS5 proxy first, then a direct connection.
			ProxyConfig proxyConfig = new ProxyConfig.Builder().addProxyRule(agent).addDirect().build();
			ProxyOverrideLoader loader = new ProxyOverrideLoader(loadWeb_webView, webAddress);
			ProxyOverrideCallback callback = ProxyOverrideCallback.INSTANCE;
			// The loader is the Executor and the callback the Runnable, which ProxyController runs
			// through that executor once the override takes effect.
			ProxyController.getInstance().setProxyOverride(proxyConfig, loader, callback);
		}




		loadWeb_et_address.setOnKeyListener(new AddressKeyListener(this,loadWeb_et_address,loadWeb_webView));

		/*返回按钮处理*/
		RxView.clicks(findViewById(R.id.loadWeb_ib_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WebViewNavigationConsumer(loadWeb_webView, 0)).isDisposed();
		/*右侧按钮处理*/
		RxView.clicks(findViewById(R.id.loadWeb_ib_right)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WebViewNavigationConsumer(loadWeb_webView, 1)).isDisposed();
	}
}
