/*
 * Profile tab that shows the user's avatar, name, VIP expiry, invite counts and balance. Its views
 * are filled through EventBus: account and user info arrive as sticky events, so values posted
 * before registration are delivered on register, and a notify of type 5 resets every field to its
 * placeholder. Each menu entry is wired through RxView with a one-second throttle to a small
 * consumer. Several of these, such as the download-record and user-info ones, go through openPage,
 * which sends logged-out users to login and requests missing info before navigating.
 */
package app.user.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util2.AppUtils;
import com.jakewharton.rxbinding4.view.RxView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.login.LoginActivity;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile tab. Views are looked up in onViewCreated, then filled by the EventBus subscribers below and reset
 * on a type 5 notify.
 */
public class UserFragment extends Fragment {

    /**
     * Captured from the view in onViewCreated; openPage and WaiterNavigator use it to start
     * activities, so it is null before the view exists.
     */
    public Context context;

    public ImageView avatarView;

    public TextView usernameView;

    public TextView vipDateView;

    public TextView todayInvitesView;

    public TextView inviteCountView;

    public TextView balanceView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onViewCreated so the bus stops holding this fragment and
        // calling its handlers once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 初始化上下文和控件
        this.context = view.getContext();
        // Views are looked up before the EventBus registration below, because registering delivers
        // the sticky account and user info right away and those handlers write straight into these
        // fields.
        this.avatarView = view.findViewById(R.id.user_img_avatar);
        this.usernameView = view.findViewById(R.id.user_tv_username);
        this.vipDateView = view.findViewById(R.id.user_tv_vipDate);
        this.todayInvitesView = view.findViewById(R.id.user_tv_todayInvites);
        this.inviteCountView = view.findViewById(R.id.user_tv_InviteCount);
        this.balanceView = view.findViewById(R.id.user_tv_amount);
        // 启用EventBus
        EventBus.getDefault().register(this);
        // VIP续费按钮点击事件
        RxView.clicks(view.findViewById(R.id.user_bt_vipRenew))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new VipNavigateHandler(this)).isDisposed();
        // 用户头像点击事件, 跳转到用户信息页面/登录页面
        RxView.clicks(avatarView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new UserInfoNavigator(this)).isDisposed();
        // 用户信息点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_userinfo))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenUserInfoAction(this)).isDisposed();
        // 账号安全点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_accountSafety))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new AccountSafetyNavConsumer(this)).isDisposed();
        // 我的收藏点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_myCollection))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenCollectionAction(this)).isDisposed();
        // 我的创作点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_myCreation))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new CreationNavConsumer(this)).isDisposed();
        // 下载记录点击事件，跳转到下载记录页面/登录页面
        RxView.clicks(view.findViewById(R.id.user_tv_downRecord))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new DownRecordNavigator(this)).isDisposed();
        // 邀请好友点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_inviteFriend))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new InviteFriendNavConsumer(this)).isDisposed();
        // 服务员点击事件，跳转到服务员页面
        RxView.clicks(view.findViewById(R.id.user_tv_waiter))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new WaiterNavigator(this)).isDisposed();
        // 设置点击事件
        RxView.clicks(view.findViewById(R.id.user_tv_setUp))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenSettingsAction(this)).isDisposed();
        // 余额提现点击事件
        RxView.clicks(view.findViewById(R.id.user_bt_withdraw))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new OpenWithdrawAction(this)).isDisposed();
    }

    /**===========================================EventBus=========================================*/

    // 获取账户信息（邀请人数,到期时间,余额等）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAccountInfo(HttpBeanAccountInfo info) {
        String invites = "总邀请人数" + info.getInvitationCount();
        // Status "0" shows an all-zero expiry date and "1" puts the first 10 characters of
        // expireTime after the label; any other status leaves vipDate empty, which clears the view
        // below.
        String vipDate = "";
        if (info.getStatus().equals("0")) {
            vipDate = "到期0000–00–00";
            vipDateView.setText("到期0000–00–00");
        } else if (info.getStatus().equals("1")) {
            StringBuilder new_sb = new StringBuilder(info.getExpireTime());
            // Needs an expireTime of at least 10 characters, otherwise substring throws
            // StringIndexOutOfBoundsException.
            vipDate = "到期" + new_sb.substring(0, 10);
        }
        vipDateView.setText(vipDate);
        // Today's count is shown as a bare number, while the total is prefixed with its label.
        todayInvitesView.setText(String.valueOf(info.getDayCount()));
        inviteCountView.setText(invites);
        // Balance is shown in its plain string form with no currency label.
        balanceView.setText(String.valueOf(info.getBalance()));
    }

    // 通知类型为5时恢复默认显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventNotify info) {
        // Only type 5 is handled here; other types, such as the 1 and 2 that openPage posts, are
        // ignored by this fragment.
        if (info.getType() == 5) {
            avatarView.setImageResource(R.mipmap.user_avatar);
            usernameView.setText("用户昵称");
            vipDateView.setText(R.string.expires);
            todayInvitesView.setText(R.string.zero);
            inviteCountView.setText(R.string.count_invites);
            balanceView.setText(R.string.zero);
        }
    }

    // 获取用户信息（头像,用户名等）
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserInfo(HttpBeanUserInfo info) {
        // A null avatar path skips the image load and leaves the current avatar in place, while
        // the name is always set.
        Optional.ofNullable(info.getAvatarPicPath())
                .ifPresent(new AvatarLoadConsumer(this));
        usernameView.setText(info.getUserName());
    }

    /**===========================================Utils============================================*/

    /**
     * 跳转到页面
     * 如果用户已登录，跳转到对应页面
     * 如果未登录，跳转到登录页面
     */
    public final void openPage(Class<?> activityClass) {
        if (AppUtils.isLoggedIn()) {
            // 用户已登录，检查用户信息和账户信息是否完整
            HttpBeanUserInfo userInfo = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
            HttpBeanAccountInfo accountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
            // Both sticky events must be present. A missing user info posts notify type 1,
            // otherwise the missing account info posts type 2; if both are missing only type 1 is
            // posted, and this click does not navigate.
            if (userInfo == null || accountInfo == null) {
                String hint = "获取信息异常，正在重新获取...";
                if (userInfo == null) {
                    AppUtils.showToast(context, hint);
                    EventBus.getDefault().post(new EventNotify(1));
                } else {
                    AppUtils.showToast(context, hint);
                    EventBus.getDefault().post(new EventNotify(2));
                }
            } else {
                // context is captured in onViewCreated, so this must not run before the view is created.
                Intent intent = new Intent(context, activityClass);
                context.startActivity(intent);
            }
        } else {
            // Logged-out users reach LoginActivity whatever page was requested.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
