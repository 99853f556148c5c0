package com.torroro.lionmoe.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.lionmoe.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import e.e_2;

import handler.AccountSubmitConsumer;
import handler.KeyboardHideListener;
import handler.PasswordLoginClickConsumer;

import java.util.concurrent.TimeUnit;

import login.LoginActionConsumer;

/**
 * Login by phone and password. It can also switch to code login or password reset, offer WeChat
 * login, and open the two agreement links.
 */
public class PasswordLoginActivity extends e_2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_login);

		ConstraintLayout pwLogin_constraintLayout = findViewById(R.id.pwLogin_constraintLayout);
		EditText pwLogin_et_phone = findViewById(R.id.pwLogin_et_phone);
		EditText pwLogin_et_password = findViewById(R.id.pwLogin_et_password);
		// The same agreement checkbox goes to both the enter-app handler and the WeChat login
		// handler.
		CheckBox pwLogin_cb_isAgree = findViewById(R.id.pwLogin_cb_isAgree);

		// Signature checking is off (false). Only the WeChat login handler uses this instance.
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(PasswordLoginActivity.this, "YOUR_WECHAT_APP_ID", false);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


		// Mode 2 here, while bind-phone uses 0 and code login uses 1. The password field takes the
		// slot that holds the code field elsewhere.
		pwLogin_constraintLayout.setOnClickListener(new KeyboardHideListener(pwLogin_et_phone, pwLogin_et_password, imm, pwLogin_constraintLayout, 2));

		/*进入APP按钮点击处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_bt_enterAPP)).f(1, TimeUnit.SECONDS).b(new AccountSubmitConsumer(this, pwLogin_et_phone, pwLogin_et_password, imm, pwLogin_constraintLayout, pwLogin_cb_isAgree))).e();

		/*验证码登录按钮点击处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_bt_codeLogin)).f(1, TimeUnit.SECONDS).b(new PasswordLoginClickConsumer(this, 0))).e();
		/*忘记密码按钮点击处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_bt_forgotPw)).f(1, TimeUnit.SECONDS).b(new PasswordLoginClickConsumer(this, 1))).e();
		/*微信登录处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_tv_WXLogin)).f(1, TimeUnit.SECONDS).b(new LoginActionConsumer(this, iwxapi, pwLogin_cb_isAgree))).e();
		/*协议链接处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_tv_useProtocol)).f(1, TimeUnit.SECONDS).b(new PasswordLoginClickConsumer(this, 2))).e();
		/*隐私政策链接处理*/
		((i5.b_2) j2.a_2.g(findViewById(R.id.pwLogin_tv_privacy)).f(1, TimeUnit.SECONDS).b(new PasswordLoginClickConsumer(this, 3))).e();
	}
}
