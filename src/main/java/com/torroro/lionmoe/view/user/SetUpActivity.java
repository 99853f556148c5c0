package com.torroro.lionmoe.view.user;

import android.os.Bundle;

import b.b.c.g_2;

import app.user.handler.ClearCacheConsumer;
import app.user.handler.OpenRuleHandler;
import app.user.handler.OpenRuleTypeSixHandler;
import app.user.handler.SetUpFinishClickListener;
import app.user.handler.SetUpLogoutHandler;
import app.user.handler.SetUpRuleNavigator;

import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

/**
 * Settings screen with five entries: user agreement, privacy agreement, infringement complaint,
 * clear cache and log out. There is also a back button.
 */
public class SetUpActivity extends g_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        // 设置用户协议点击监听器
        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(
                findViewById(R.id.setUp_tv_userAgreement)
        ).f(1L, TimeUnit.SECONDS).b(
                new OpenRuleHandler(this)
        )).b();
        // 设置隐私协议点击监听器
        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(
                findViewById(R.id.setUp_tv_privacyAgreement)
        ).f(1L, TimeUnit.SECONDS).b(
                new SetUpRuleNavigator(this)
        )).b();
        // 设置侵权投诉点击监听器
        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(
                findViewById(R.id.setUp_tv_infringementComplaint)
        ).f(1L, TimeUnit.SECONDS).b(
                new OpenRuleTypeSixHandler(this)
        )).b();
        // 设置清除缓存点击监听器
        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(
                findViewById(R.id.setUp_tv_clearCache)
        ).f(1L, TimeUnit.SECONDS).b(
                new ClearCacheConsumer(this)
        )).b();
        // 设置注销登录点击监听器
        ((d.a.a.f.c.b_2) c.e.a.a.a_2.c(
                findViewById(R.id.setUp_bt_loginOut)
        ).f(1L, TimeUnit.SECONDS).b(
                new SetUpLogoutHandler(this)
        )).b();
        // 设置返回按钮点击监听器
        findViewById(R.id.setUp_ib_back).setOnClickListener(new SetUpFinishClickListener(this));
    }
}
