/*
 * Shows a VipPayDialog for the buy type at a fixed position of a BuyTypeAdapter, on the fragment
 * manager of the VipActivity that serves as the adapter's payHelper.
 */
package app.ui.adapter;

import app.user.handler.PayListener;
import app.user.handler.VipPayDialog;

import com.torroro.lionmoe.bean.HttpBeanBuyType;
import com.torroro.lionmoe.view.user.VipActivity;

import java.util.Objects;

public final class VipPayAction implements io.reactivex.rxjava3.functions.Consumer {
    public final BuyTypeAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        BuyTypeAdapter buyTypeAdapter = this.owner;
        int i = this.position;
        PayListener payListener = buyTypeAdapter.payHelper;
        HttpBeanBuyType dataBean = buyTypeAdapter.items.get(i);
        // payHelper must be a VipActivity, and it is also the dialog's listener. A null one fails
        // at requireNonNull.
        Objects.requireNonNull((VipActivity) payListener);
        new VipPayDialog(dataBean, (VipActivity) payListener).show(((VipActivity) payListener).getSupportFragmentManager(), "payDialog");
    }

    public VipPayAction(BuyTypeAdapter buyTypeAdapter, int i) {
        this.owner = buyTypeAdapter;
        this.position = i;
    }
}
