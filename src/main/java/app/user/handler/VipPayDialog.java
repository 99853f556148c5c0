/*
 * Bottom payment dialog for a VIP plan. It shows the plan's discounted price, its length in months
 * and the current balance from the sticky account info, and wires up the balance switch and the
 * pay button. Toggling the switch sends a discount recalculation through BalancePayToggleAcceptor,
 * and the pay button hands the radio group, switch and WeChat API to PayConfirmAcceptor. Both
 * handlers read buyType and the context captured here from this dialog.
 */
package app.user.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import app.util.Utils;
import com.jakewharton.rxbinding4.view.RxView;
import org.greenrobot.eventbus.EventBus;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanBuyType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class VipPayDialog extends DialogFragment {

    /**
     * The plan being bought; its id is sent as settingId on both the discount and the order
     * requests.
     */
    public final HttpBeanBuyType buyType;

    public final PayListener payListener;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onViewCreated; the handlers use it for toasts, requests and the Alipay lookup.
     */
    public Context context;

    public TextView priceView;

    public VipPayDialog(HttpBeanBuyType buyType, PayListener payListener) {
        this.buyType = buyType;
        this.payListener = payListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BottomDialogStyler runs only when the dialog is non-null.
        Optional.ofNullable(getDialog()).ifPresent(BottomDialogStyler.INSTANCE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_pay, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = view.getContext();
        // Only the price view is kept as a field; the other views stay local and are passed to the
        // handlers that need them.
        priceView = view.findViewById(R.id.dialogVipPay_tv_price);
        TextView buyType_tv = view.findViewById(R.id.dialogVipPay_tv_buyType);
        RadioGroup payGroup = view.findViewById(R.id.dialogVipPay__radioGroup);
        TextView amountView = view.findViewById(R.id.dialogVipPay_tv_useBalance);
        SwitchCompat balanceSwitch = view.findViewById(R.id.dialogVipPay_switch_useBalance);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this.context,
                "YOUR_WECHAT_APP_ID", false);
        // Requires the account info sticky event to have been posted already; if none was,
        // getStickyEvent returns null and reading its balance throws.
        HttpBeanAccountInfo accountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
        // For example, rechargeAmount 3 shows "3个月".
        String buyTypeStr = buyType.getRechargeAmount() + "个月";
        String amount = Utils.newBuilder("当前可用余额")
                .append(accountInfo.getBalance())
                .append("元")
                .toString();
        priceView.setText(buyType.getDiscountPay());
        buyType_tv.setText(buyTypeStr);
        amountView.setText(amount);
        // balance开关
        RxView.clicks(balanceSwitch)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new BalancePayToggleAcceptor(this, balanceSwitch))
                .isDisposed();
        // 支付按钮
        RxView.clicks(view.findViewById(R.id.dialogVipPay_bt_pay))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new PayConfirmAcceptor(this, payGroup, view, wxApi, balanceSwitch)).isDisposed();
    }
}
