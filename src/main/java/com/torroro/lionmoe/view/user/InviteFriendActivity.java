/*
 * Shows the user's invite code and requests the invite link for that code, using the user id and
 * token. InviteLinkCallback receives the reply together with the QR ImageView and the clipboard.
 * The user info is read from the sticky HttpBeanUserInfo on the default EventBus, so that event
 * must be posted before this screen opens.
 */
package com.torroro.lionmoe.view.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;
import app.user.handler.InviteCloseClickListener;
import app.user.handler.InviteLinkCallback;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

public class InviteFriendActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        final ImageView imageQR = findViewById(R.id.invite_img_QR);
        final TextView textCode = findViewById(R.id.invite_tv_inviteCode);
        final ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getStickyEvent returns null when no HttpBeanUserInfo has been posted as sticky, and the
        // next line dereferences the result.
        HttpBeanUserInfo bean = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        textCode.setText("邀请码：" + bean.getRecommendCode());
        // The same recommend code that is displayed is the one sent to fetch the link, so the
        // shown code and the link refer to the same code.
        ApiClient.toSimpleObservable(this, ApiClient.apiService.getInviteChainedAddress(
                AppUtils.userId, AppUtils.token, bean.getRecommendCode())
        ).subscribe(new InviteLinkCallback(this, imageQR, clipboard)).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.invite_ib_back).setOnClickListener(
                new InviteCloseClickListener(this)
        );
    }
}
