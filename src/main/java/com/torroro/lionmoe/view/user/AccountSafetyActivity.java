/*
 * Shows the member's phone, email and password state, and opens the screens that change each one
 * or cancel the account. The text comes from the sticky HttpBeanUserInfo. Because onUserInfo is a
 * sticky subscriber, registering delivers the latest posted copy at once, and each new post
 * updates the screen while it is open. An EventNotify of type 5 closes it.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.AccountSafetyFinishClickListener;
import app.user.handler.EmailTextConsumer;
import app.user.handler.OpenCancelAccountAction;
import app.user.handler.OpenChangeEmailAction;
import app.user.handler.OpenChangePasswordAction;
import app.user.handler.OpenChangePhoneHandler;
import app.user.handler.PasswordLabelConsumer;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class AccountSafetyActivity extends AppCompatActivity {

    /**
     * Set in onCreate before EventBus registration, because the sticky delivery during
     * registration writes into these views.
     */
    public TextView phoneText;

    public TextView emailText;

    public TextView setPasswordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        phoneText = findViewById(R.id.accountSafety_tv_phone);
        emailText = findViewById(R.id.accountSafety_tv_email);
        setPasswordText = findViewById(R.id.accountSafety_tv_setPassword);
        // Must come after the three findViewById calls above. A sticky HttpBeanUserInfo is
        // delivered during registration and would otherwise reach null fields.
        EventBus.getDefault().register(AccountSafetyActivity.this);

        // throttleFirst passes the first click and drops any others for one second, so a double
        // tap opens one screen, not two. The three bindings below work the same way.
        RxView.clicks(findViewById(R.id.accountSafety_ll_changePhone))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new OpenChangePhoneHandler(AccountSafetyActivity.this)).isDisposed();

        RxView.clicks(findViewById(R.id.accountSafety_ll_changeEmail))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new OpenChangeEmailAction(AccountSafetyActivity.this)).isDisposed();

        RxView.clicks(setPasswordText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new OpenChangePasswordAction(AccountSafetyActivity.this)).isDisposed();

        RxView.clicks(findViewById(R.id.accountSafety_tv_cancelAccount))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new OpenCancelAccountAction(AccountSafetyActivity.this)).isDisposed();

        findViewById(R.id.accountSafety_ib_back).setOnClickListener(new AccountSafetyFinishClickListener(AccountSafetyActivity.this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(AccountSafetyActivity.this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainNotify(EventNotify eventNotify) {
        switch (eventNotify.getType()) {
            case 5:
                AccountSafetyActivity.this.finish();
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserInfo(HttpBeanUserInfo userInfo) {
        phoneText.setText(userInfo.getMobile());
        // Email and password-check values are applied only when they are non-null; when one is
        // null, its view keeps the text it already has.
        Optional.ofNullable(userInfo.getEmail()).ifPresent(new EmailTextConsumer(AccountSafetyActivity.this));
        Optional.ofNullable(userInfo.getPwdCheckvalue()).ifPresent(new PasswordLabelConsumer(AccountSafetyActivity.this));
    }

}
