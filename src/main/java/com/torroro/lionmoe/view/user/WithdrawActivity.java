/*
 * Builds the withdrawal screen. It finds the account, rule and balance views, limits the amount
 * field with PriceInputFilter, registers on the default EventBus and requests the withdrawal rule
 * for WithdrawRuleCallback. Clicks on the account text and on the withdraw button are thinned to
 * one a second and go to WithdrawAccountCheckConsumer and WithdrawSubmitCallback; the latter is
 * also given the amount field. The sticky HttpBeanUserInfo and HttpBeanAccountInfo fill in the
 * account and the balance through onUserInfo and onAccountInfo. The registration made in onCreate
 * is undone in onDestroy.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.WithdrawAccountCallback;
import app.user.handler.WithdrawAccountCheckConsumer;
import app.user.handler.WithdrawCloseClickListener;
import app.user.handler.WithdrawRuleCallback;
import app.user.handler.WithdrawSubmitCallback;
import app.util2.ApiClient;
import app.util2.PriceInputFilter;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Withdraws from the balance to the member's Alipay account, within the server's rule.
 */
public class WithdrawActivity extends AppCompatActivity {
    /**
     * 支付宝账号
     */
    public TextView accountText;
    /**
     * 提现规则
     */
    public TextView ruleText;
    /**
     * Set by onAccountInfo from the sticky account info.
     */
    public TextView balanceText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        accountText = findViewById(R.id.withdraw_tv_account);
        ruleText = findViewById(R.id.withdraw_tv_rule);
        balanceText = findViewById(R.id.withdraw_tv_balance);
        final EditText amountInput = findViewById(R.id.withdraw_et_amount);
        // 金额：数字，最多两位小数
        amountInput.setFilters(new InputFilter[]{new PriceInputFilter()});
        // Held user and account info are delivered during this call on the main thread, so all
        // three text views must already be found here.
        EventBus.getDefault().register(this);
        ApiClient.toSimpleObservable(this, ApiClient.apiService.getWithdrawDepositRule())
                .subscribe(new WithdrawRuleCallback(this)).isDisposed();
        // 支付宝账号点击：没有账号时去填写
        RxView.clicks(accountText).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new WithdrawAccountCheckConsumer(this)).isDisposed();
        // 提现按钮
        RxView.clicks(findViewById(R.id.withdraw_bt_withdraw)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new WithdrawSubmitCallback(this, amountInput)).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.withdraw_ib_back).setOnClickListener(new WithdrawCloseClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so that the bus drops this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 用户信息（支付宝账号）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserInfo(HttpBeanUserInfo info) {
        // Without an account the layout's hint stays.
        Optional.ofNullable(info.getAliAccount()).ifPresent(new WithdrawAccountCallback(this));
    }

    // 账户信息（余额）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAccountInfo(HttpBeanAccountInfo info) {
        // The balance is shown exactly as String.valueOf renders it, with no unit or rounding.
        balanceText.setText(String.valueOf(info.getBalance()));
    }
}
