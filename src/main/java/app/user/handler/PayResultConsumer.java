/*
 * Takes the non-null order data from GetOrderConsumer. Data equal to "" counts as already paid: it
 * shows a toast and posts EventNotify code 2. With payType "0", the data becomes a WeChat PayReq
 * sent through the activity's wxApi. With payType "1", its text runs as an Alipay order on a new
 * thread, and the result reaches VipPaymentResultHandler on the main thread. Any other payType
 * does nothing but dismiss the dialog.
 */
package app.user.handler;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanWechatOrder;
import com.torroro.lionmoe.view.user.VipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.function.Consumer;

import app.util.Utils;
import app.util2.AppUtils;

/**
 * Handles the order data: an empty result means paid, otherwise starts WeChat ("0")
 * or Alipay ("1") payment.
 */
public final class PayResultConsumer implements Consumer {

    public final VipPayDialog owner;
    public final String payType;

    public PayResultConsumer(VipPayDialog owner, String payType) {
        this.owner = owner;
        this.payType = payType;
    }

    @Override
    public final void accept(Object data) {
        // Any data that is not equal to "" falls through to the payType checks, even in the paid
        // case's absence of a type match.
        if (data.equals("")) {
            AppUtils.showToast(owner.context, "支付成功");

            org.greenrobot.eventbus.EventBus.getDefault().post(new EventNotify(2));

        } else if (payType.equals("0")) {
            // The data is written to JSON with Gson and read back as HttpBeanWechatOrder, which
            // turns whatever object the response held into the typed bean.
            HttpBeanWechatOrder bean = (HttpBeanWechatOrder) Utils.readValue(new com.google.gson.Gson().toJson(data), HttpBeanWechatOrder.class);

            // owner.payListener must be a VipActivity, or the cast throws before any request is
            // sent.
            VipActivity activity = (VipActivity) owner.payListener;
            PayReq req = new PayReq();
            req.appId = bean.getAppId();
            req.partnerId = bean.getPartnerId();
            req.prepayId = bean.getPrepayId();
            req.packageValue = bean.getPackageX();
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimestamp();
            req.sign = "MD5";
            activity.wxApi.sendReq(req);

        } else if (payType.equals("1")) {
            String parameter = data.toString();

            VipActivity activity = (VipActivity) owner.payListener;

            // subscribeOn moves the Alipay call off the calling thread, and observeOn brings the
            // result back to the main thread for the handler. The subscription is not stored.
            io.reactivex.rxjava3.core.Observable.create(new AlipayPaymentAction(activity, parameter)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new VipPaymentResultHandler(activity)).isDisposed();
        }

        // Runs after every branch, so the dialog closes whether payment was started, already done
        // or skipped.
        owner.dismiss();

    }

}
