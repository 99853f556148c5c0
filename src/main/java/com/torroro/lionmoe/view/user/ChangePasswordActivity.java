/*
 * Screen for setting or changing the password after checking a code sent to the member's phone.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.ChangePasswordCloseListener;
import app.user.handler.ChangePasswordSubmitCallback;
import app.user.handler.ChangePasswordTitleCallback;
import app.user.handler.SendVerifyCodeCallback;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class ChangePasswordActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        TextView title = findViewById(R.id.changePassword_tv_title);
        TextView tvPhone = findViewById(R.id.changePassword_tv_phone);
        EditText codeText = findViewById(R.id.changePassword_et_code);
        EditText passwordText = findViewById(R.id.changePassword_et_password);
        Button btGetCode = findViewById(R.id.changePassword_bt_getCode);
        // The sticky user info must already exist; its mobile number is shown here and reused
        // below.
        HttpBeanUserInfo httpBeanUserInfo = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        tvPhone.setText(httpBeanUserInfo.getMobile());

        // The title is handed to ChangePasswordTitleCallback only when a password-check value
        // exists; otherwise the title from the layout stays.
        Optional.ofNullable(httpBeanUserInfo.getPwdCheckvalue())
                .ifPresent(new ChangePasswordTitleCallback(title));

        RxView.clicks(btGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SendVerifyCodeCallback(ChangePasswordActivity.this, btGetCode, tvPhone)).isDisposed();

        RxView.clicks(findViewById(R.id.changePassword_bt_save))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ChangePasswordSubmitCallback(ChangePasswordActivity.this, codeText, passwordText, tvPhone)).isDisposed();

        findViewById(R.id.changePassword_ib_back).setOnClickListener(new ChangePasswordCloseListener(ChangePasswordActivity.this));
    }

}
