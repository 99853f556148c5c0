/*
 * Verification-code login screen that keeps no state of its own and only wires controls to
 * handlers. A WeChat API object is created once and handed only to the WeChat login handler. The
 * agreement checkbox goes to both the enter-app handler and the WeChat handler. Every RxView click
 * is throttled by throttleFirst to one per second, so repeat taps within that second are dropped.
 * CodeLoginClickConsumer serves the two link texts, told apart by 0 for the user agreement and 1
 * for the privacy policy.
 */
package com.torroro.lionmoe.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import handler.AccountSubmitConsumer;
import handler.CodeLoginClickConsumer;
import handler.KeyboardHideListener;

import java.util.concurrent.TimeUnit;

import login.LoginActionConsumer;

public class CodeLoginActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_code_login);

		ConstraintLayout codeLogin_constraintLayout = findViewById(R.id.codeLogin_constraintLayout);
		EditText codeLogin_et_phone = findViewById(R.id.codeLogin_et_phone);
		EditText codeLogin_et_code = findViewById(R.id.codeLogin_et_code);
		Button codeLogin_bt_getCode = findViewById(R.id.codeLogin_bt_getCode);
		// Read by both the enter-app handler and the WeChat handler.
		CheckBox codeLogin_cb_isAgree = findViewById(R.id.codeLogin_cb_isAgree);

		// The false argument turns off the SDK's signature check. The object is used only for the
		// WeChat login click.
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(CodeLoginActivity.this, "YOUR_WECHAT_APP_ID", false);

		// Shared by the keyboard listener and the enter-app handler. That handler's constructor
		// here takes the layout and checkbox, not the extras used on the bind-phone screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);



		/*键盘处理*/
		codeLogin_constraintLayout.setOnClickListener(new KeyboardHideListener(codeLogin_et_phone, codeLogin_et_code, imm, codeLogin_constraintLayout, 1));

		/*获取验证码点击处理*/
		RxView.clicks(codeLogin_bt_getCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoginActionConsumer(this, codeLogin_et_phone, codeLogin_bt_getCode)).isDisposed();

		/*进入APP按钮点击处理*/
		RxView.clicks(findViewById(R.id.codeLogin_bt_enterAPP)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new AccountSubmitConsumer(this, codeLogin_et_phone, codeLogin_et_code, imm, codeLogin_constraintLayout, codeLogin_cb_isAgree)).isDisposed();

		/*微信登录处理*/
		RxView.clicks(findViewById(R.id.codeLogin_tv_WXLogin)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoginActionConsumer(this, iwxapi, codeLogin_cb_isAgree)).isDisposed();

		/*协议链接处理*/
		RxView.clicks(findViewById(R.id.codeLogin_tv_useProtocol)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new CodeLoginClickConsumer(this, 0)).isDisposed();

		/*隐私政策链接处理*/
		RxView.clicks(findViewById(R.id.codeLogin_tv_privacy)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new CodeLoginClickConsumer(this, 1)).isDisposed();

	}
}
