/*
 * Password reset screen with phone, code and new-password fields. Tapping the background is
 * handled by ForgetPasswordHideKeyboardClick, which gets all three fields. The send-code and reset
 * buttons are throttled to one click per second. The reset callback also receives the input
 * manager and the layout.
 */
package com.torroro.lionmoe.view.login;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.ForgetPasswordHideKeyboardClick;
import app.login.callback.ForgetPasswordSendCodeClick;
import app.login.callback.ForgetPasswordSubmit;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);

        ConstraintLayout constraintLayout = findViewById(R.id.forgetPW_constraintLayout);
        EditText phoneText = findViewById(R.id.forgetPW_et_phone);
        EditText codeText = findViewById(R.id.forgetPW_et_code);
        EditText passwordText = findViewById(R.id.forgetPW_et_password);
        Button codeButton = findViewById(R.id.forgetPW_bt_getCode);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        constraintLayout.setOnClickListener(new ForgetPasswordHideKeyboardClick(
                phoneText, codeText, passwordText, imm, constraintLayout));

        // throttleFirst drops repeat taps within one second, so a double tap requests only one
        // code.
        RxView.clicks(codeButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ForgetPasswordSendCodeClick(this, phoneText, codeButton))
                .isDisposed();

        // The submit receives the three field views.
        RxView.clicks(findViewById(R.id.forgetPW_bt_forget))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new ForgetPasswordSubmit(this, phoneText, codeText, passwordText, imm, constraintLayout))
                .isDisposed();
    }
}
