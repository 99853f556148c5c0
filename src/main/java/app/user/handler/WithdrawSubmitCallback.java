package app.user.handler;

import android.widget.EditText;

import com.torroro.lionmoe.view.user.WithdrawActivity;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import java.util.HashMap;

public final class WithdrawSubmitCallback implements d.a.a.e.b_2 {
    public final WithdrawActivity act;
    public final EditText input;

    public WithdrawSubmitCallback(WithdrawActivity act, EditText input) {
        this.act = act;
        this.input = input;
    }

    @Override
    public final void accept(Object o) {
        String amount = input.getText().toString();
        // Only emptiness is checked; the raw text is sent with no number parsing or range check.
        if (!amount.equals("")) {
            HashMap map = Utils.singleEntryMap("withdrawDepositMoney", amount);
            ((d.a.a.f.c.b_2) ApiClient.wrap(act, ApiClient.service.withdraw(AppUtils.token, AppUtils.userId, ApiClient.toBody(map)))
                    .b(new WithdrawResultCallback(act))).b();
        } else {
            // Empty input sends no request and only shows a toast.
            AppUtils.showToast(act, "\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
        }
    }
}
