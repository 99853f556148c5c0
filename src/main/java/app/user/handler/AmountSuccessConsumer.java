/*
 * Success handler for the amount calculation: it writes the string form of the response data into
 * the pay dialog's price view.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;

import io.reactivex.rxjava3.functions.Consumer;

public final class AmountSuccessConsumer implements Consumer {

    public final VipPayDialog owner;

    @Override
    public final void accept(Object result) {
        HttpBean bean = (HttpBean) result;
        Log.i("--------------------", "Calculate Amount ---> SUCCESS");
        // getData() must be non-null, since toString() is called on it directly.
        owner.priceView.setText(bean.getData().toString());
    }

    public AmountSuccessConsumer(VipPayDialog owner) {
        super();
        this.owner = owner;
    }
}
