/*
 * Phone and verification-code login screen. Tapping the background is handled by
 * CodeLoginHideKeyboardClick. The send-code, enter, protocol and privacy clicks are each throttled
 * to one per second and handed to their own callbacks, which all receive this activity. The
 * send-code countdown is kept in a public field and cancelled in onDestroy. The enter callback
 * also receives the agreement checkbox, the input manager and the layout.
 */
package com.torroro.lionmoe.view.login;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.CodeLoginPrivacyOpener;
import app.login.callback.CodeLoginCountDown;
import app.login.callback.CodeLoginHideKeyboardClick;
import app.login.callback.CodeLoginRuleOpener;
import app.login.callback.CodeLoginSendCodeClick;
import app.login.callback.CodeLoginSubmit;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class CodeLoginActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The send-code countdown, cancelled when this screen is destroyed.
     */
    public CodeLoginCountDown countDown;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);

        ConstraintLayout constraintLayout = findViewById(R.id.codeLogin_constraintLayout);
        EditText phoneEditText = findViewById(R.id.codeLogin_et_phone);
        EditText codeEditText = findViewById(R.id.codeLogin_et_code);
        // Passed to the send-code callback so that it has the button.
        Button getCodeButton = findViewById(R.id.codeLogin_bt_getCode);
        CheckBox isAgreeCheckBox = findViewById(R.id.codeLogin_cb_isAgree);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        constraintLayout.setOnClickListener(new CodeLoginHideKeyboardClick(
                phoneEditText, codeEditText, imm, constraintLayout));

        RxView.clicks(getCodeButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CodeLoginSendCodeClick(this, phoneEditText, getCodeButton))
                .isDisposed();

        // The submit receives the views, not their contents, along with the agreement checkbox.
        RxView.clicks(findViewById(R.id.codeLogin_bt_enterAPP))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CodeLoginSubmit(this, phoneEditText, codeEditText, imm, constraintLayout, isAgreeCheckBox))
                .isDisposed();

        RxView.clicks(findViewById(R.id.codeLogin_tv_useProtocol))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CodeLoginRuleOpener(this))
                .isDisposed();

        RxView.clicks(findViewById(R.id.codeLogin_tv_privacy))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CodeLoginPrivacyOpener(this))
                .isDisposed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDown is null until something assigns it, so it is cancelled only if a countdown was
        // created.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
