/*
 * Phone and password login screen. Tapping the background is handled by HideKeyboardClickListener
 * with both fields, the input manager and the layout. The enter, forgot-password, protocol and
 * privacy clicks are each throttled to one per second and handed to their own callbacks. The enter
 * callback also receives the agreement checkbox, the input manager and the layout.
 */
package com.torroro.lionmoe.view.login;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.HideKeyboardClickListener;
import app.login.callback.OpenForgetPasswordAction;
import app.login.callback.PasswordLoginAction;
import app.login.callback.PasswordLoginPrivacyOpener;
import app.login.callback.PasswordOpenRuleAction;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class PasswordLoginActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);

        ConstraintLayout constraintLayout = findViewById(R.id.pwLogin_constraintLayout);
        EditText phoneEditText = findViewById(R.id.pwLogin_et_phone);
        EditText pwEditText = findViewById(R.id.pwLogin_et_password);
        CheckBox checkBox = findViewById(R.id.pwLogin_cb_isAgree);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Receives the layout and both fields along with the input manager.
        constraintLayout.setOnClickListener(new HideKeyboardClickListener(
                phoneEditText,pwEditText, imm, constraintLayout));

        RxView.clicks(findViewById(R.id.pwLogin_bt_enterAPP))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new PasswordLoginAction(this, phoneEditText, pwEditText, imm, constraintLayout, checkBox))
                .isDisposed();

        // Opens the reset flow through OpenForgetPasswordAction.
        RxView.clicks(findViewById(R.id.pwLogin_bt_forgetPW))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenForgetPasswordAction(this))
                .isDisposed();

        // The protocol and privacy links use callbacks specific to this screen.
        RxView.clicks(findViewById(R.id.pwLogin_tv_useProtocol))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new PasswordOpenRuleAction(this))
                .isDisposed();

        RxView.clicks(findViewById(R.id.pwLogin_tv_privacy))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new PasswordLoginPrivacyOpener(this))
                .isDisposed();

    }
}
