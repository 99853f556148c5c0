/*
 * Entry login screen. It offers WeChat login, a phone-code screen and a password screen, plus the
 * protocol and privacy pages, each behind a click throttled to one per second. It stays registered
 * on the default EventBus from onCreate until onDestroy. An EventNotify event of type 4 closes it.
 */
package com.torroro.lionmoe.view.login;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.login.callback.OpenCodeLoginAction;
import app.login.callback.OpenPasswordLoginAction;
import app.login.callback.OpenRuleAction;
import app.login.callback.OpenPrivacyAction;
import app.login.callback.WechatLoginAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        CheckBox agreeCheckBox = findViewById(R.id.login_cb_isAgree);
        // The third argument is the SDK's checkSignature flag, passed here as false.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // EventBus needs at least one @Subscribe method in a class to register it, and onNotify
        // provides that.
        EventBus.getDefault().register(this);

        RxView.clicks(findViewById(R.id.login_cardView_WXLogin))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new WechatLoginAction(this, api, agreeCheckBox))
                .isDisposed();

        RxView.clicks(findViewById(R.id.login_cardView_PhoneLogin))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenCodeLoginAction(this))
                .isDisposed();

        RxView.clicks(findViewById(R.id.login_tv_PWLogin))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenPasswordLoginAction(this))
                .isDisposed();

        RxView.clicks(findViewById(R.id.login_tv_useProtocol))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenRuleAction(this))
                .isDisposed();

        RxView.clicks(findViewById(R.id.login_tv_privacy))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenPrivacyAction(this))
                .isDisposed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer holds this destroyed activity or delivers events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventNotify eventNotify) {
        // Only type 4 closes the screen. Every other type is ignored.
        if (eventNotify.getType() == 4) {
            finish();
        }
    }

}
