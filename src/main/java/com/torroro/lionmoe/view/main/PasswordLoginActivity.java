/*
 * Password login screen that only wires controls to handlers. Submit passes phone and password to
 * AccountSubmitConsumer in the same form as the code-login screen, with the password in the code
 * field's place. PasswordLoginClickConsumer serves four controls, told apart by an int: 0 code
 * login, 1 forgot password, 2 user agreement, 3 privacy policy. Every RxView click is throttled to
 * one per second.
 */
package com.torroro.lionmoe.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import handler.AccountSubmitConsumer;
import handler.KeyboardHideListener;
import handler.PasswordLoginClickConsumer;

import java.util.concurrent.TimeUnit;

import login.LoginActionConsumer;

public class PasswordLoginActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_login);

		ConstraintLayout pwLogin_constraintLayout = findViewById(R.id.pwLogin_constraintLayout);
		EditText pwLogin_et_phone = findViewById(R.id.pwLogin_et_phone);
		EditText pwLogin_et_password = findViewById(R.id.pwLogin_et_password);
		// Read by both the enter-app handler and the WeChat handler.
		CheckBox pwLogin_cb_isAgree = findViewById(R.id.pwLogin_cb_isAgree);

		// The false argument turns off the SDK's signature check. The object is used only by the
		// WeChat login handler.
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(PasswordLoginActivity.this, "YOUR_WECHAT_APP_ID", false);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


		// Mode 2 of KeyboardHideListener. The second field here is the password field rather than
		// a code field.
		pwLogin_constraintLayout.setOnClickListener(new KeyboardHideListener(pwLogin_et_phone, pwLogin_et_password, imm, pwLogin_constraintLayout, 2));

		/*进入APP按钮点击处理*/
		RxView.clicks(findViewById(R.id.pwLogin_bt_enterAPP)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new AccountSubmitConsumer(this, pwLogin_et_phone, pwLogin_et_password, imm, pwLogin_constraintLayout, pwLogin_cb_isAgree)).isDisposed();

		/*验证码登录按钮点击处理*/
		RxView.clicks(findViewById(R.id.pwLogin_bt_codeLogin)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new PasswordLoginClickConsumer(this, 0)).isDisposed();
		/*忘记密码按钮点击处理*/
		RxView.clicks(findViewById(R.id.pwLogin_bt_forgotPw)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new PasswordLoginClickConsumer(this, 1)).isDisposed();
		/*微信登录处理*/
		RxView.clicks(findViewById(R.id.pwLogin_tv_WXLogin)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoginActionConsumer(this, iwxapi, pwLogin_cb_isAgree)).isDisposed();
		/*协议链接处理*/
		RxView.clicks(findViewById(R.id.pwLogin_tv_useProtocol)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new PasswordLoginClickConsumer(this, 2)).isDisposed();
		/*隐私政策链接处理*/
		RxView.clicks(findViewById(R.id.pwLogin_tv_privacy)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new PasswordLoginClickConsumer(this, 3)).isDisposed();
	}
}
