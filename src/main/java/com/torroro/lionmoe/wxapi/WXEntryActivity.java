package com.torroro.lionmoe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.Utils;
import app.util2.ApiClient;
import app.wechat.WxLoginConsumer;

/**
 * WeChat hands the answer to the SendAuth request of WechatLoginAction to this screen. An accepted
 * authorisation sends its code to the server, and WxLoginConsumer logs in or asks for a phone to
 * bind; anything else just closes it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ApiClient.toSimpleObservable(this, ApiClient.apiService.loginWeChat(ApiClient.buildJsonBody(Utils.mapOf("code", ((SendAuth.Resp) resp).code))))
                    .subscribe(new WxLoginConsumer(this)).isDisposed();
        } else {
            finish();
        }
    }
}
