/*
 * Binds a phone number to an account. It takes three credentials from the intent, under the keys
 * unionid, openId and accessToken. Tapping the background is handled by
 * BindPhoneHideKeyboardClick, which receives both fields, the input manager and the layout. The
 * send-code and bind buttons are each throttled to one click per second. The back key is
 * swallowed, so this screen cannot be left with it.
 */
package com.torroro.lionmoe.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.BindPhoneHideKeyboardClick;
import app.login.callback.BindPhoneSendCodeClick;
import app.login.callback.BindPhoneSubmit;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class BindPhoneActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        ConstraintLayout constraintLayout = findViewById(R.id.bindPhone_constraintLayout);
        EditText phoneEditText = findViewById(R.id.bindPhone_et_phone);
        EditText codeEditText = findViewById(R.id.bindPhone_et_code);
        Button getCodeButton = findViewById(R.id.bindPhone_bt_getCode);

        Intent intent = getIntent();
        // The key is all lower case, unlike openId and accessToken below. An absent extra is
        // passed on as null.
        String unionId = intent.getStringExtra("unionid");
        String openId = intent.getStringExtra("openId");
        String token = intent.getStringExtra("accessToken");

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        constraintLayout.setOnClickListener(new BindPhoneHideKeyboardClick(
                phoneEditText, codeEditText, imm, constraintLayout));

        RxView.clicks(getCodeButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BindPhoneSendCodeClick(this, phoneEditText, getCodeButton))
                .isDisposed();


        RxView.clicks(findViewById(R.id.bindPhone_bt_bind))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BindPhoneSubmit(this, phoneEditText, codeEditText, unionId, openId, token))
                .isDisposed();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the activity is not finished. Every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
