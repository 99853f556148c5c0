package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;

import java.util.Optional;

/**
 * Passes the order data of a successful order request on to the payment handling.
 */
public final class GetOrderConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final VipPayDialog owner;
    public final String payType;

    public GetOrderConsumer(VipPayDialog owner, String payType) {
        this.owner = owner;
        this.payType = payType;
    }

    @Override
    public final void accept(Object bean) {
        Log.i("--------------------", "Get Order ---> SUCCESS");

        // Null data stops here with no toast and no payment. An empty string still reaches
        // PayResultConsumer and counts as paid.
        Optional.ofNullable(
            ((HttpBean) bean).getData()
        ).ifPresent(new PayResultConsumer(owner, payType));
    }

}
