/*
 * Handles the withdraw submit click. It sends the typed amount as the only field of a JSON body to
 * the withdraw endpoint and passes success to WithdrawResultCallback. An empty field only shows a
 * toast.
 */
package app.user.handler;

import android.widget.EditText;

import com.torroro.lionmoe.view.user.WithdrawActivity;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class WithdrawSubmitCallback implements Consumer {
    public final WithdrawActivity act;
    public final EditText input;

    public WithdrawSubmitCallback(WithdrawActivity act, EditText input) {
        this.act = act;
        this.input = input;
    }

    @Override
    public final void accept(Object click) {
        String amount = input.getText().toString();
        // Only the empty string is rejected. No number format or range check is done here, so
        // "12.5" and "abc" are both sent as typed.
        if (!amount.equals("")) {
            HashMap map = Utils.mapOf("withdrawDepositMoney", amount);
            ApiClient.toSimpleObservable(act, ApiClient.apiService.withdrawDeposit(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                    .subscribe(new WithdrawResultCallback(act)).isDisposed();
        } else {
            AppUtils.showToast(act, "\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
        }
    }
}
