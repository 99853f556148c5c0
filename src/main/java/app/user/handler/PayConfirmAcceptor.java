package app.user.handler;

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

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Objects;

/**
 * Pay button handler. It checks that the app for the chosen pay type is installed, then creates
 * the order.
 */
public final class PayConfirmAcceptor implements Consumer {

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
        Objects.requireNonNull(dialog);
        String payType;

        int checkedId = payGroup.getCheckedRadioButtonId() ;
        boolean weChatReady;
        boolean alipayReady;
        // Nothing happens when no pay option is checked, which is signalled by -1.
        if (checkedId != -1) {
            // The pay type is the checked button's tag as a string: "0" is checked against WeChat
            // and "1" against Alipay.
            payType = String.valueOf((((RadioButton) view.findViewById(checkedId)).getTag()));
            // weChatReady is true unless the type is "0" and WeChat is missing, so true means payment
            // may proceed.
            weChatReady = !payType.equals("0") || wxApi.isWXAppInstalled();
            boolean installed = false;
            if (payType.equals("1")) {
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(dialog.context.getPackageManager()) != null) {
                    installed = true;
                }
                alipayReady = installed;
            } else {
                alipayReady = true;
            }

            // The WeChat check comes first. Only one toast is shown, and no order is created.
            if (!weChatReady) {
                AppUtils.showToast(dialog.context, "请安装微信");
            } else if (!alipayReady) {
                AppUtils.showToast(dialog.context, "请安装支付宝");
            } else {
                // 支付
                String settingId = String.valueOf(dialog.buyType.getId());
                boolean balanceFlag = balanceSwitch.isChecked();
                // The order carries settingId, balancePay ("true"/"false") and payType.
                // GetOrderConsumer also receives payType so it can continue the matching payment
                // flow.
                HashMap params = Utils.mapOf("settingId", settingId);
                params.put("balancePay", String.valueOf(balanceFlag));
                params.put("payType", payType);
                ApiClient.toSimpleObservable(dialog.context,
                        ApiClient.apiService.createPayOrder(AppUtils.userId,
                                AppUtils.token,
                                ApiClient.buildJsonBody(params)))
                        .subscribe(new GetOrderConsumer(dialog, payType)).isDisposed();
            }
        }

    }
}
