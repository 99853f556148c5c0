/*
 * Handles the pay button in VipPayDialog. It reads the checked radio button's tag as the pay type,
 * checks that the matching app is installed, then asks the server to create an order and passes
 * the reply to GetOrderConsumer. Tag "0" requires WeChat through the IWXAPI, tag "1" requires an
 * app that can open an alipays: link, and other tags skip both checks. Nothing happens when no
 * radio button is checked.
 */
package app.user.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Objects;

public final class PayConfirmAcceptor implements io.reactivex.rxjava3.functions.Consumer {

    public final VipPayDialog dialog;

    public final RadioGroup payGroup;

    public final View view;

    public final IWXAPI wxApi;

    public final SwitchCompat balanceSwitch;

    public PayConfirmAcceptor(VipPayDialog dialog, RadioGroup payGroup, View view, IWXAPI wxApi, SwitchCompat balanceSwitch) {
        this.dialog = dialog;
        this.payGroup = payGroup;
        this.view = view;
        this.wxApi = wxApi;
        this.balanceSwitch = balanceSwitch;
    }

    @Override
    public final void accept(Object value) {
        VipPayDialog vipPayDialog = dialog;
        RadioGroup radioGroup = payGroup;
        View view = this.view;
        IWXAPI iwxapi = wxApi;
        SwitchCompat switchCompat = balanceSwitch;
        kotlin.Unit event = (kotlin.Unit) value;
        Objects.requireNonNull(vipPayDialog);
        String payType;
        Context context;
        String msg;

        // getCheckedRadioButtonId returns -1 when the group has no selection, and in that case the
        // click is ignored without a message.
        int checkedId = radioGroup.getCheckedRadioButtonId() ;
        boolean noWeChat;
        boolean noAlipay;
        if (checkedId != -1) {
            payType = String.valueOf((((RadioButton) view.findViewById(checkedId)).getTag()));
            // True unless the type is "0" and WeChat is missing; for example, type "1" gives true
            // without asking the WeChat SDK.
            noWeChat = !payType.equals("0") || iwxapi.isWXAppInstalled();
            boolean installed = false;
            if (payType.equals("1")) {
                Context context1 = vipPayDialog.context;
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Alipay presence is tested by whether any installed activity resolves the
                // alipays: URI.
                if (intent.resolveActivity(context1.getPackageManager()) != null) {
                    installed = true;
                }
                noAlipay = installed;
            } else {
                noAlipay = true;
            }

            // WeChat is checked before Alipay; a missing app shows a toast and no order is
            // requested.
            if (!noWeChat) {
                context = vipPayDialog.context;
                msg = "请安装微信";
                AppUtils.showToast(context, msg);
            } else if (!noAlipay) {
                context = vipPayDialog.context;
                msg = "请安装支付宝";
                AppUtils.showToast(context, msg);
            } else {
                // 支付
                String settingId = String.valueOf(vipPayDialog.buyType.getId());
                boolean balanceFlag = switchCompat.isChecked();
                // The order carries the plan id, the balance-switch state and the pay type, all as
                // strings, for example balancePay "true".
                HashMap params = Utils.mapOf("settingId", settingId);
                params.put("balancePay", String.valueOf(balanceFlag));
                params.put("payType", payType);
                ApiClient.toSimpleObservable(vipPayDialog.context,
                        ApiClient.apiService.createPayOrder(AppUtils.userId,
                                AppUtils.token,
                                ApiClient.buildJsonBody(params)))
                        .subscribe(new GetOrderConsumer(vipPayDialog, payType)).isDisposed();
            }
        }

    }
}
