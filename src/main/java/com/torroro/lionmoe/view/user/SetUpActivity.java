/*
 * Settings screen that only wires clicks: user agreement, privacy agreement, infringement
 * complaint, clear cache, logout and back. Each handler receives the activity, and the activity
 * keeps no state of its own.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.ClearCacheConsumer;
import app.user.handler.OpenRuleHandler;
import app.user.handler.OpenRuleTypeSixHandler;
import app.user.handler.SetUpFinishClickListener;
import app.user.handler.SetUpLogoutHandler;
import app.user.handler.SetUpRuleNavigator;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

public class SetUpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each RxView stream below uses throttleFirst, so the first tap in a one-second window
        // reaches its handler and later taps in that window are dropped. The back button uses a
        // plain listener with no throttle.
        setContentView(R.layout.activity_set_up);
        // 设置用户协议点击监听器
        RxView.clicks(
                findViewById(R.id.setUp_tv_userAgreement)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new OpenRuleHandler(this)
        ).isDisposed();
        // 设置隐私协议点击监听器
        RxView.clicks(
                findViewById(R.id.setUp_tv_privacyAgreement)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new SetUpRuleNavigator(this)
        ).isDisposed();
        // 设置侵权投诉点击监听器
        RxView.clicks(
                findViewById(R.id.setUp_tv_infringementComplaint)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new OpenRuleTypeSixHandler(this)
        ).isDisposed();
        // 设置清除缓存点击监听器
        RxView.clicks(
                findViewById(R.id.setUp_tv_clearCache)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new ClearCacheConsumer(this)
        ).isDisposed();
        // 设置注销登录点击监听器
        RxView.clicks(
                findViewById(R.id.setUp_bt_loginOut)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new SetUpLogoutHandler(this)
        ).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.setUp_ib_back).setOnClickListener(new SetUpFinishClickListener(this));
    }
}
