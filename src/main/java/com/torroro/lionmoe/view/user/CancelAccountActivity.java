/*
 * Account cancellation screen. It shows the member's phone number, sends an SMS code, and submits
 * the entered code through CancelAccountVerifyAcceptor.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.CancelAccountCloseListener;
import app.user.handler.CancelAccountVerifyAcceptor;
import app.user.handler.SendSmsCodeAction;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class CancelAccountActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public TextView phoneText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        phoneText = findViewById(R.id.cancelAccount_tv_phone);
        EditText codeText = findViewById(R.id.cancelAccount_et_code);
        Button btGetCode = findViewById(R.id.cancelAccount_bt_getCode);
        // Reads the sticky user info posted by MainActivity.loadUserInfo. If none has been posted,
        // this returns null and getMobile throws, so the screen must be opened only after that
        // load.
        HttpBeanUserInfo httpBeanUserInfo = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        //初始化
        phoneText.setText(httpBeanUserInfo.getMobile());

        // Clicks on both buttons are throttled to the first one per second. The code button itself
        // is handed to SendSmsCodeAction along with the activity.
        RxView.clicks(btGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SendSmsCodeAction(CancelAccountActivity.this, btGetCode)).isDisposed();

        RxView.clicks(findViewById(R.id.cancelAccount_bt_logout))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new CancelAccountVerifyAcceptor(CancelAccountActivity.this, codeText)).isDisposed();

        findViewById(R.id.cancelAccount_ib_back).setOnClickListener(new CancelAccountCloseListener(CancelAccountActivity.this));
    }

}
