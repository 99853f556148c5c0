/*
 * Robolectric tests for the withdraw screen: the rule text, the account link to the user info
 * screen, and how amounts are checked against the rule and the balance. open() holds the user's
 * info before building the screen. The screen's account and balance texts change whenever
 * holdUserInfo is called again, and a successful withdrawal lowers the server balance and adds one
 * 2 to notified.
 */
package com.torroro.lionmoe.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import stub.Backend;

public class WithdrawTest extends BackendTest {

    private WithdrawActivity open(Backend.User user) {
        holdUserInfo(user);
        return Robolectric.buildActivity(WithdrawActivity.class).setup().get();
    }

    @Test
    public void withdrawShowsTheRuleAsksForTheAccountAndSendsTheAmount() {
        Backend.User user = signIn("13800000811");
        user.account.addProperty("balance", "50.00");
        WithdrawActivity activity = open(user);
        // The rule text arrives after the screen opens, so it is waited for.
        waitFor(() -> activity.ruleText.getText().toString().contains("不低于10元\n2、每次提现不高于300元\n3、一天内最高提现3次"));
        TextView balance = activity.findViewById(R.id.withdraw_tv_balance);
        // The balance "50.00" is shown as 50.0.
        assertEquals("50.0", balance.getText().toString());
        click(activity.accountText);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the account is filled in there, and the user info is held again
        user.info.addProperty("aliAccount", "lm@example.com");
        holdUserInfo(user);
        // Holding the info again updates the account text on the screen that is already open.
        assertEquals("lm@example.com", activity.accountText.getText().toString());

        click(activity.findViewById(R.id.withdraw_bt_withdraw));
        waitForToast("请输入提现金额");
        // Without an amount nothing reaches the server.
        assertFalse(user.state.containsKey("withdrawals"));

        ((EditText) activity.findViewById(R.id.withdraw_et_amount)).setText("30");
        click(activity.findViewById(R.id.withdraw_bt_withdraw));
        waitForToast("成功");
        assertEquals(Collections.singletonList(2), notified);
        // 50.00 minus the 30 withdrawn leaves 20.00.
        assertEquals("20.00", user.account.get("balance").getAsString());
        holdUserInfo(user); // what MainActivity does on EventNotify 2
        assertEquals("20.0", balance.getText().toString());
    }

    @Test
    public void amountsOutsideTheRuleOrBeyondTheBalanceAreRefused() {
        Backend.User user = signIn("13800000812");
        user.info.addProperty("aliAccount", "lm2@example.com");
        user.account.addProperty("balance", "15.00");
        WithdrawActivity activity = open(user);
        EditText amount = activity.findViewById(R.id.withdraw_et_amount);
        amount.setText("500");
        // Typing 500 leaves the field empty, so that amount never reaches the button.
        assertEquals("", amount.getText().toString());
        amount.setText("5");
        click(activity.findViewById(R.id.withdraw_bt_withdraw));
        // An amount of 5 is below the minimum of 10.
        waitForToast("每次提现不低于10元");
        amount.setText("20");
        click(activity.findViewById(R.id.withdraw_bt_withdraw));
        // An amount of 20 is within the rule but above the balance of 15.00, so the balance and
        // notified stay unchanged.
        waitForToast("余额不足");
        assertEquals("15.00", user.account.get("balance").getAsString());
        assertTrue(notified.isEmpty());
    }
}
