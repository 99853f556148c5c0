package app.user.handler;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.VipActivity;
import d.a.a.e.b_2;

public final class VipPaymentResultHandler implements b_2<String> {

    public final VipActivity activity;

    public VipPaymentResultHandler(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String resultStatus) {

        // Only the exact string "9000" counts as success; every other status shows the failure
        // toast.
        if (resultStatus.equals("9000")) {
            AppUtils.showToast(activity, "支付成功");
            h.b.a.c_2.b().g(new EventNotify(2));
        } else {
            AppUtils.showToast(activity, "支付失败");
        }

    }

}
