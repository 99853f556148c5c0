/*
 * Shows the customer-service screen with two buttons: save clicks go to WaiterSaveImageConsumer,
 * thinned by throttleFirst to the first click in each second, and back clicks go to
 * WaiterCloseListener.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.user.handler.WaiterCloseListener;
import app.user.handler.WaiterSaveImageConsumer;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

import java.util.concurrent.TimeUnit;

/**
 * Customer service: shows the service picture, which can be saved to the gallery.
 */
public class WaiterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the buttons are looked up, or findViewById finds neither
        // of them.
        setContentView(R.layout.activity_waiter);
        // 保存图片到相册
        RxView.clicks(findViewById(R.id.waiter_bt_save)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new WaiterSaveImageConsumer(this)).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.waiter_ib_back).setOnClickListener(new WaiterCloseListener(this));
    }
}
