/*
 * Runs once at process start. It fills static fields in AppUtils and installs the process-wide
 * default EventBus with a generated subscriber index. It also registers the app with an IWXAPI
 * client and registers again each time a refresh broadcast arrives.
 */
package com.torroro.lionmoe;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.eventbus.SubscriberIndex;
import app.util2.AppUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class ThisApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AppUtils.refreshUserInfo(this);
        // Caches the device's ANDROID_ID in AppUtils.deviceId.
        AppUtils.deviceId = Settings.System.getString(this.getContentResolver(), Settings.System.ANDROID_ID);
        try {
            // If the lookup of this app's own package fails, versionCode keeps its previous value.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            AppUtils.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // EventBus throws if a default instance already exists, so this must run before any code
        // calls EventBus.getDefault().
        EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();

        // api is final so the anonymous receiver can capture it. The id string appears three
        // times, and all three must match.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The receiver is registered on the application and stays for the life of the process;
        // each matching broadcast repeats registerApp.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
