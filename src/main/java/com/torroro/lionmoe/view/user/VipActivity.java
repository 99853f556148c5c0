/*
 * Builds the VIP screen. On creation it finds its views, creates a WeChat API handle, sets up a
 * horizontal list of recharge plans and registers on the default EventBus. It then starts two
 * requests: the plans go to BuyTypeHandler together with the list's adapter, and the rule goes to
 * RuleLoadSuccessHandler. The avatar path comes from the sticky HttpBeanUserInfo, and the expiry
 * line from the sticky HttpBeanAccountInfo that onAccountInfo receives. Each handler is given the
 * activity itself, whose fields are public, and the registration made in onCreate is undone in
 * onDestroy.
 */
package com.torroro.lionmoe.view.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BuyTypeAdapter;
import app.user.handler.BuyTypeHandler;
import app.user.handler.ImageLoadConsumer;
import app.user.handler.PayListener;
import app.user.handler.RuleLoadSuccessHandler;
import app.user.handler.VipCloseListener;
import app.util2.ApiClient;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanBuyType;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;

/**
 * VIP page: the member's avatar and VIP expiry, the recharge plans as cards (a card opens the pay
 * dialog) and the VIP rule text.
 */
public class VipActivity extends AppCompatActivity implements PayListener {
    /**
     * Runtime type of List<HttpBeanBuyType>, taken from an anonymous TypeToken subclass because a
     * generic list type has no class literal of its own.
     */
    public final Type listType = new TypeToken<List<HttpBeanBuyType>>() {}.getType();
    /**
     * 用户头像
     */
    public ImageView avatarView;
    /**
     * 会员规则
     */
    public TextView ruleText;
    public IWXAPI wxApi;
    /**
     * Filled by onAccountInfo, which can already run inside the register call in onCreate.
     */
    public TextView expireText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        avatarView = findViewById(R.id.vip_img_avatar);
        expireText = findViewById(R.id.vip_tv_expire);
        ruleText = findViewById(R.id.vip_tv_rule);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        RecyclerView recyclerView = findViewById(R.id.vip_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BuyTypeAdapter adapter = new BuyTypeAdapter(this, this);
        recyclerView.setAdapter(adapter);
        // Registering delivers any held HttpBeanAccountInfo at once on the main thread, so
        // expireText must be found before this line or onAccountInfo would meet a null view.
        EventBus.getDefault().register(this);
        // The stored user info must be present (the user page opens this screen only then)
        Optional.ofNullable(EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class).getAvatarPicPath())
                .ifPresent(new ImageLoadConsumer(this));
        // The two requests are started back to back and may finish in either order; each handler
        // is given the activity rather than a single view.
        ApiClient.toSimpleObservable(this, ApiClient.apiService.getRechargeSettings())
                .subscribe(new BuyTypeHandler(this, adapter)).isDisposed();
        ApiClient.toSimpleObservable(this, ApiClient.apiService.getRoleInfo(3))
                .subscribe(new RuleLoadSuccessHandler(this)).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.vip_ib_back).setOnClickListener(new VipCloseListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep this destroyed
        // activity and still call onAccountInfo on its views.
        EventBus.getDefault().unregister(this);
    }

    // 账户信息（VIP到期时间）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAccountInfo(HttpBeanAccountInfo info) {
        // Status "1" is a VIP: the date part of its "yyyy-MM-dd HH:mm:ss" expiry is shown.
        if (info.getStatus().equals("1")) {
            // The first ten characters are the yyyy-MM-dd part, so the expiry string must be at
            // least ten characters long.
            expireText.setText("到期" + info.getExpireTime().substring(0, 10));
        } else {
            expireText.setText("未开通VIP");
        }
    }
}
