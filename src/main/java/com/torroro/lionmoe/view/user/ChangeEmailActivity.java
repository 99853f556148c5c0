/*
 * Screen for binding or changing an email. It sends a verification code to the address typed in,
 * then submits that address with the code.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.BindEmailSubmitConsumer;
import app.user.handler.EmailChangeViewsConsumer;
import app.user.handler.EmailCloseListener;
import app.user.handler.SendEmailCodeConsumer;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class ChangeEmailActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        TextView titleText = findViewById(R.id.changeEmail_tv_title);
        EditText emailText = findViewById(R.id.changeEmail_et_email);
        EditText codeText = findViewById(R.id.changeEmail_et_code);
        Button btGetCode = findViewById(R.id.changeEmail_bt_getCode);
        Button btSave = findViewById(R.id.changeEmail_bt_save);
        // Requires the sticky user info to be present. When an email is already set,
        // EmailChangeViewsConsumer receives it along with the title and save button; with no
        // email, those views stay as the layout defines them.
        HttpBeanUserInfo httpBeanUserInfo = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        Optional.ofNullable(httpBeanUserInfo.getEmail())
                .ifPresent(new EmailChangeViewsConsumer(titleText, btSave));

        // The handlers receive the EditText itself, not its text, so they read what the user has
        // typed at the moment of the click.
        RxView.clicks(btGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new SendEmailCodeConsumer(ChangeEmailActivity.this, btGetCode, emailText)).isDisposed();

        RxView.clicks(btSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new BindEmailSubmitConsumer(this, emailText, codeText)).isDisposed();

        findViewById(R.id.changeEmail_ib_back).setOnClickListener(new EmailCloseListener(ChangeEmailActivity.this));
    }

}
