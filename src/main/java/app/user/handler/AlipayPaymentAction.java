/*
 * Runs an Alipay payment for the stored order string and passes the returned "resultStatus" value
 * to TextForwardConsumer for this emitter. PayResultConsumer subscribes it on a new thread and
 * observes the result on the main thread.
 */
package app.user.handler;

import com.alipay.sdk.app.PayTask;
import com.torroro.lionmoe.view.user.VipActivity;

import java.util.Optional;

/**
 * Runs the Alipay payment and emits the resulting status code.
 */
public final class AlipayPaymentAction implements io.reactivex.rxjava3.core.ObservableOnSubscribe {

    public final VipActivity activity;
    public final String orderInfo;

    public AlipayPaymentAction(VipActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void subscribe(io.reactivex.rxjava3.core.ObservableEmitter out) {
        // If the result map has no "resultStatus" entry or maps it to null, nothing is forwarded
        // and the emitter is neither fed nor completed.
        Optional.ofNullable(
            new PayTask(activity).payV2(orderInfo, true).get("resultStatus")
        ).ifPresent(new TextForwardConsumer(out));
    }

}
