/*
 * On each balance-switch click, asks the server to recalculate the discounted price for the
 * dialog's plan, sending the plan id and whether balance payment is on, and hands the reply to
 * AmountSuccessConsumer with the same dialog.
 */
package app.user.handler;

import androidx.appcompat.widget.SwitchCompat;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class BalancePayToggleAcceptor implements Consumer {

    public final VipPayDialog dialog;

    public final SwitchCompat balanceSwitch;

    public BalancePayToggleAcceptor(VipPayDialog dialog, SwitchCompat balanceSwitch) {
        this.dialog = dialog;
        this.balanceSwitch = balanceSwitch;
    }

    @Override
    public final void accept(Object value) {
        String settingId = String.valueOf(dialog.buyType.getId());
        // Read when the click arrives, so the value sent is the switch's current checked state.
        boolean balanceFlag = balanceSwitch.isChecked();
        HashMap params = Utils.mapOf("settingId", settingId);
        params.put("balancePay", String.valueOf(balanceFlag));
        ApiClient.toSimpleObservable(dialog.context, ApiClient.apiService.calculateDiscount(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(params)))
                .subscribe(new AmountSuccessConsumer(dialog)).isDisposed();
    }
}
