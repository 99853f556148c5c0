/*
 * Profile editing screen. It fills the avatar, nickname, phone and Alipay name and account from
 * the sticky HttpBeanUserInfo on the default EventBus, and lets the user pick a new avatar through
 * imagePicker. The save button goes to UserInfoSubmitHandler, which receives the activity and the
 * input method manager. saveUserInfo builds the changeMemberInfo body and passes the reply to
 * UserInfoSaveCallback. The views and avatarUri are public fields, which gives handlers that
 * receive the activity access to them.
 */
package com.torroro.lionmoe.view.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;
import app.user.handler.AvatarPathPutCallback;
import app.user.handler.PickImageConsumer;
import app.user.handler.UserInfoAlipayAccountConsumer;
import app.user.handler.UserInfoAlipayNameConsumer;
import app.user.handler.UserInfoAvatarLoader;
import app.user.handler.UserInfoAvatarResultCallback;
import app.user.handler.UserInfoCloseClickListener;
import app.user.handler.UserInfoSaveCallback;
import app.user.handler.UserInfoSubmitHandler;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class UserInfoActivity extends AppCompatActivity {
    /**
     * 用户头像
     */
    public ImageView avatarView;
    /**
     * 用户昵称
     */
    public EditText nameInput;
    /**
     * 支付宝昵称
     */
    public EditText alipayNameInput;
    /**
     * 支付宝账号
     */
    public EditText alipayAccountInput;
    public static final int defaultCode = 0;
    /**
     * 注册打开图片活动结果监听器
     */
    public final ActivityResultLauncher<Intent> imagePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new UserInfoAvatarResultCallback(this)
    );
    /**
     * 用户头像 Uri
     */
    public Uri avatarUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        avatarView = findViewById(R.id.userInfo_img_avatar);
        nameInput = findViewById(R.id.userInfo_et_name);
        final TextView phoneText = findViewById(R.id.userInfo_tv_phone);
        alipayNameInput = findViewById(R.id.userInfo_et_alipayName);
        alipayAccountInput = findViewById(R.id.userInfo_et_alipayAccount);
        final InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This screen requires a sticky HttpBeanUserInfo to be posted already; getStickyEvent
        // returns null otherwise, and the lines below dereference it.
        HttpBeanUserInfo bean = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        // 初始化所有用户资料
        Optional.ofNullable(bean.getAvatarPicPath()).ifPresent(new UserInfoAvatarLoader(this));
        nameInput.setText(bean.getUserName());
        phoneText.setText(bean.getMobile());
        Optional.ofNullable(bean.getAliName()).ifPresent(new UserInfoAlipayNameConsumer(this));
        Optional.ofNullable(bean.getAliAccount()).ifPresent(new UserInfoAlipayAccountConsumer(this));
        // 设置头像点击监听器
        RxView.clicks(
                avatarView
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new PickImageConsumer(this)
        ).isDisposed();
        // 设置保存点击监听器
        RxView.clicks(
                findViewById(R.id.userInfo_bt_save)
        ).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                new UserInfoSubmitHandler(this, inputMethodManager)
        ).isDisposed();
        // 设置返回按钮点击监听器
        findViewById(R.id.userInfo_ib_back).setOnClickListener(
                new UserInfoCloseClickListener(this)
        );
    }

    /**
     * 保存用户资料Request
     *
     * @param avatarPath String 头像路径，可为 null
     * @param userName   String 用户名
     * @param aliName    String 支付宝姓名
     * @param aliAccount String 支付宝账号
     */
    public final void saveUserInfo(
            String avatarPath, String userName, String aliName, String aliAccount
    ) {
        HashMap<String, String> params = new HashMap<>();
        // The avatar path goes into the request only when non-null, so a null argument sends no
        // avatar key at all.
        Optional.ofNullable(avatarPath).ifPresent(new AvatarPathPutCallback(params, avatarPath));
        // Unlike the avatar, these three keys are always put, even when an argument is null, since
        // HashMap accepts null values.
        params.put("userName", userName);
        params.put("aliName", aliName);
        params.put("aliAccount", aliAccount);
        // The reply goes to UserInfoSaveCallback, which receives the activity.
        ApiClient.toSimpleObservable(
                this,
                ApiClient.apiService.changeMemberInfo(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params))
        ).subscribe(new UserInfoSaveCallback(this)).isDisposed();
    }
}
