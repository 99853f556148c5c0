package com.torroro.lionmoe.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventAgent;

import handler.AddressKeyListener;
import handler.ProxyOverrideCallback;
import handler.ProxyOverrideLoader;
import handler.WebViewNavigationConsumer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import s1.b_2;

/**
 * Shows a WebView with an address bar. The intent's address is loaded only through the proxy
 * branch, which runs when PROXY_OVERRIDE checks true.
 */
public class LoadWebActivity extends AppCompatActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_web);

		WebView loadWeb_webView = findViewById(R.id.loadWeb_webView);
		EditText loadWeb_et_address = findViewById(R.id.loadWeb_et_address);

		String webAddress = getIntent().getStringExtra("address");

		if (b_2.q("PROXY_OVERRIDE")) {
			EventAgent eventAgent = u6.b_2.b().c(EventAgent.class);
			String agent = "socks5://" + eventAgent.getAgent();
			List<z0.a_2> proxyRuleList = new ArrayList<>();
			List<String> bypassRuleList = new ArrayList<>();
			proxyRuleList.add(new z0.a_2(agent));
			proxyRuleList.add(new z0.a_2("*", "direct://"));
			if (!b_2.q("PROXY_OVERRIDE")) {
				throw new UnsupportedOperationException("Proxy override not supported");
			}
			z0.b_2 proxyController = z0.b_2.a_2.a;
			// Nothing else in onCreate loads webAddress. Outside this branch the page stays blank
			// until an address is typed.
			ProxyOverrideLoader loader = new ProxyOverrideLoader(loadWeb_webView, webAddress);
			ProxyOverrideCallback callback = ProxyOverrideCallback.INSTANCE;
			a1.c_2 controllerImpl = (a1.c_2) proxyController;
			if (!a1.d_2.PROXY_OVERRIDE.a()) {
				throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
			}
			List<z0.a_2> rules = Collections.unmodifiableList(proxyRuleList);
			/*规则转换为 [规则数][2] 的字符串数组*/
			String[][] proxyRules = (String[][]) Array.newInstance(String.class, rules.size(), 2);
			for (int i = 0; i < rules.size(); i++) {
				proxyRules[i][0] = rules.get(i).a;
				proxyRules[i][1] = rules.get(i).b;
			}
			// An empty array is passed, because nothing is ever added to bypassRuleList.
			String[] bypassRules = Collections.unmodifiableList(bypassRuleList).toArray(new String[0]);
			// The controller is fetched on first use and then kept in controllerImpl.a.
			if (controllerImpl.a == null) {
				controllerImpl.a = a1.e_2.a_2.a.getProxyController();
			}
			controllerImpl.a.setProxyOverride(proxyRules, bypassRules, callback, loader);
		}




		loadWeb_et_address.setOnKeyListener(new AddressKeyListener(this,loadWeb_et_address,loadWeb_webView));

		/*返回按钮处理*/
		RxView.clicks(findViewById(R.id.loadWeb_ib_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WebViewNavigationConsumer(loadWeb_webView, 0)).isDisposed();
		/*右侧按钮处理*/
		RxView.clicks(findViewById(R.id.loadWeb_ib_right)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new WebViewNavigationConsumer(loadWeb_webView, 1)).isDisposed();
	}
}
