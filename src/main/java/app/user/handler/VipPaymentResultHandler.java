/*
 * Handles the payment result status on VipActivity. Only an exact "9000" shows the success toast
 * and posts EventNotify(2) on the default EventBus; every other status shows the failure toast.
 */
package app.user.handler;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.VipActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class VipPaymentResultHandler implements Consumer<String> {

    public final VipActivity activity;

    public VipPaymentResultHandler(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String resultStatus) {

        // resultStatus must be non-null, since equals is called on it.
        if (resultStatus.equals("9000")) {
            AppUtils.showToast(activity, "支付成功");
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventNotify(2));
        } else {
            AppUtils.showToast(activity, "支付失败");
        }

    }

}
