/*
 * Screen for changing the bound phone number. It sends a code, then submits that code with the new
 * number. A second button is handled by BindToggleHandler, which receives the user info, the
 * displayed contact text and that button.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.BindToggleHandler;
import app.user.handler.ChangePhoneSubmitHandler;
import app.user.handler.FinishClickListener;
import app.user.handler.SendCodeConsumer;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts true. This file never changes it, but the activity is passed to each handler below,
     * and the field is public, so those handlers can reach it.
     */
    public boolean verifyByPhone = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        TextView phoneEmailText = findViewById(R.id.changePhone_tv_phoneEmail);
        EditText codeText = findViewById(R.id.changePhone_et_code);
        EditText newPhoneText = findViewById(R.id.changePhone_et_newPhone);
        Button btGetCode = findViewById(R.id.changePhone_bt_getCode);
        Button btMail = findViewById(R.id.changePhone_bt_changeVerify);
        //初始化
        HttpBeanUserInfo httpBeanUserInfo = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        phoneEmailText.setText(httpBeanUserInfo.getMobile());

        RxView.clicks(btGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SendCodeConsumer(ChangePhoneActivity.this, btGetCode)).isDisposed();

        RxView.clicks(findViewById(R.id.changePhone_bt_save))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ChangePhoneSubmitHandler(ChangePhoneActivity.this, codeText, newPhoneText)).isDisposed();

        // This lookup returns the same button as btMail; its clicks are throttled like the others.
        RxView.clicks(findViewById(R.id.changePhone_bt_changeVerify))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BindToggleHandler(ChangePhoneActivity.this,
                        httpBeanUserInfo, phoneEmailText, btMail)).isDisposed();

        findViewById(R.id.changePhone_ib_back).setOnClickListener(new FinishClickListener(ChangePhoneActivity.this));
    }

}
