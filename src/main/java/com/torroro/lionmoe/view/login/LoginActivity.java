package com.torroro.lionmoe.view.login;

import android.os.Bundle;
import android.widget.CheckBox;

import b.b.c.AppCompatActivity;

import app.login.callback.OpenCodeLoginAction;
import app.login.callback.OpenPasswordLoginAction;
import app.login.callback.OpenRuleFirstAction;
import app.login.callback.OpenRuleSecondAction;
import app.login.callback.WechatLoginAction;

import h.b.a.EventBus;
import h.b.a.Subscribe;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Entry screen offering WeChat, code and password login plus the two rule pages. It closes itself
 * when event type 4 arrives.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The agreement checkbox is handed only to the WeChat action here.
        CheckBox agreeCheckBox = findViewById(R.id.login_cb_isAgree);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // This EventBus call pairs with the one in onDestroy; keep them together so onNotify is
        // not delivered after the activity is gone.
        EventBus.b().l(this);

        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(findViewById(R.id.login_cardView_WXLogin))
                .f(1L, TimeUnit.SECONDS)
                .b(new WechatLoginAction(this, api, agreeCheckBox)))
                .b();

        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(findViewById(R.id.login_cardView_PhoneLogin))
                .f(1L, TimeUnit.SECONDS)
                .b(new OpenCodeLoginAction(this)))
                .b();

        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(findViewById(R.id.login_tv_PWLogin))
                .f(1L, TimeUnit.SECONDS)
                .b(new OpenPasswordLoginAction(this)))
                .b();

        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(findViewById(R.id.login_tv_useProtocol))
                .f(1L, TimeUnit.SECONDS)
                .b(new OpenRuleFirstAction(this)))
                .b();

        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(findViewById(R.id.login_tv_privacy))
                .f(1L, TimeUnit.SECONDS)
                .b(new OpenRuleSecondAction(this)))
                .b();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.b().o(this);
    }

    /**
     * Runs on the main thread, so finish() can be called directly. Type 4 closes this screen, and
     * every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventNotify eventNotify) {
        if (eventNotify.getType() == 4) {
            finish();
        }
    }

}
