/*
 * Password reset screen with phone, code and new-password fields. Getting a code uses the same
 * LoginActionConsumer as the login screens. The reset click hands all three fields to
 * ForgetPasswordConsumer, and both buttons are throttled to one per second. Taps on the layout go
 * to ForgetPasswordKeyboardListener, which, unlike KeyboardHideListener, is given all three
 * fields.
 */
package com.torroro.lionmoe.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import handler.ForgetPasswordConsumer;
import handler.ForgetPasswordKeyboardListener;

import java.util.concurrent.TimeUnit;

import login.LoginActionConsumer;

public class ForgetPasswordActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);

		ConstraintLayout forgetPw_constraintLayout = findViewById(R.id.forgetPw_constraintLayout);
		EditText forgetPw_et_phone = findViewById(R.id.forgetPw_et_phone);
		EditText forgetPw_et_code = findViewById(R.id.forgetPw_et_code);
		EditText forgetPw_et_password = findViewById(R.id.forgetPw_et_password);
		Button forgetPw_bt_getCode = findViewById(R.id.forgetPw_bt_getCode);

		// Used only by the keyboard listener.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		/*键盘处理*/
		forgetPw_constraintLayout.setOnClickListener(new ForgetPasswordKeyboardListener(forgetPw_et_phone, forgetPw_et_code, forgetPw_et_password, imm, forgetPw_constraintLayout));
		/*获取验证码点击处理*/
		RxView.clicks(forgetPw_bt_getCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new LoginActionConsumer(this, forgetPw_et_phone, forgetPw_bt_getCode)).isDisposed();

		/*忘记密码点击处理*/
		RxView.clicks(findViewById(R.id.forgetPw_bt_forget)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ForgetPasswordConsumer(this, forgetPw_et_phone, forgetPw_et_code, forgetPw_et_password)).isDisposed();
	}
}
