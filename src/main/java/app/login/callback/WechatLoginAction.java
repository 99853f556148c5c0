/*
 * Starts WeChat authorisation from LoginActivity only when the WeChat app is installed and the
 * agreement box is ticked; otherwise a toast says which condition failed.
 */
package app.login.callback;

import android.widget.CheckBox;

import com.torroro.lionmoe.view.login.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.security.SecureRandom;

import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class WechatLoginAction implements Consumer {
    public final LoginActivity activity;
    public final IWXAPI wxApi;
    public final CheckBox agreeBox;

    public WechatLoginAction(LoginActivity activity, IWXAPI wxApi, CheckBox agreeBox) {
        this.activity = activity;
        this.wxApi = wxApi;
        this.agreeBox = agreeBox;
    }

    @Override
    public final void accept(Object event) {
        if (wxApi.isWXAppInstalled() && agreeBox.isChecked()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // unguessable OAuth state value
            req.state = Long.toHexString(new SecureRandom().nextLong());
            wxApi.sendReq(req);
            // LoginActivity is finished right after the request is handed to WeChat, so this
            // screen is gone when the user comes back.
            activity.finish();
        } else {
            // Installation is tested first, so when both conditions fail, the install prompt is
            // the one shown.
            AppUtils.showToast(activity,
                    !wxApi.isWXAppInstalled() ? "请先安装微信"
                    : "请阅读下方协议后并勾选");
        }
    }
}
