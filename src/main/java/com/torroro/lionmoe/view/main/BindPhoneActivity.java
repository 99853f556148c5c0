/*
 * Screen for linking a phone number to an account, reached with three string extras that go
 * unchanged to the submit handler. Tapping the background goes to a keyboard listener. The
 * get-code and bind buttons emit clicks throttled to one per second. The back key is swallowed.
 */
package com.torroro.lionmoe.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import handler.AccountSubmitConsumer;
import handler.KeyboardHideListener;

import java.util.concurrent.TimeUnit;

import login.LoginActionConsumer;

public class BindPhoneActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);



		ConstraintLayout bindPhone_constraintLayout = findViewById(R.id.bindPhone_constraintLayout);
		EditText bindPhone_et_phone = findViewById(R.id.bindPhone_et_phone);
		EditText bindPhone_et_code = findViewById(R.id.bindPhone_et_code);
		Button bindPhone_bt_getCode = findViewById(R.id.bindPhone_bt_getCode);

		// A missing extra makes getStringExtra return null, and that null is what
		// AccountSubmitConsumer receives.
		Intent intent = getIntent();
		String unionid = intent.getStringExtra("unionid");
		String openId = intent.getStringExtra("openId");
		String accessToken = intent.getStringExtra("accessToken");

		// Used only by the keyboard listener. The listener's trailing int is 0 here, 1 on the
		// code-login screen and 2 on the password-login screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


		/*键盘处理*/
		bindPhone_constraintLayout.setOnClickListener(new KeyboardHideListener(bindPhone_et_phone, bindPhone_et_code, imm, bindPhone_constraintLayout, 0));

		/*获取验证码点击处理*/
		RxView.clicks(bindPhone_bt_getCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoginActionConsumer(this, bindPhone_et_phone, bindPhone_bt_getCode)).isDisposed();
		/*绑定手机号点击处理*/
		RxView.clicks(findViewById(R.id.bindPhone_bt_bind)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new AccountSubmitConsumer(this, bindPhone_et_phone, bindPhone_et_code, unionid, openId, accessToken)).isDisposed();
	}

	/**
	 * For KEYCODE_BACK the switch breaks and returns true without calling super.onKeyDown, so the
	 * default back handling is skipped. Every other key goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
