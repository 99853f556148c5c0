/*
 * Robolectric tests for the VIP purchase screen: the plan cards, the pay dialog with its balance
 * switch, the choice of pay method, and what the stub server records for an order. open() holds
 * the user's info, wraps the plans adapter before the screen loads and waits for the three plan
 * cards. pay() then taps a card and returns the dialog's view. WeChat is never registered as
 * installed, and installAlipay() registers an Alipay handler so the Alipay path can run.
 */
package com.torroro.lionmoe.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.user.handler.VipPayDialog;
import app.util2.AppUtils;
import stub.Backend;

public class VipTest extends BackendTest {

    private VipActivity open(Backend.User user) {
        holdUserInfo(user);
        // The plans adapter is wrapped after create but before start, so the first load is
        // included.
        org.robolectric.android.controller.ActivityController<VipActivity> screen = Robolectric.buildActivity(VipActivity.class).create();
        Announced plans = new Announced(((RecyclerView) screen.get().findViewById(R.id.vip_recyclerView)).getAdapter());
        VipActivity activity = screen.start().postCreate(null).resume().visible().get();
        // The screen is ready once the list has three plan cards.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.vip_recyclerView)).getChildCount() == 3);
        plans.check();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the plan card and answers the pay dialog's view. */
    private static View pay(VipActivity activity, int plan) {
        click(((RecyclerView) activity.findViewById(R.id.vip_recyclerView)).getChildAt(plan));
        // Idling the looper lets the dialog fragment be shown before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((VipPayDialog) activity.getSupportFragmentManager().findFragmentByTag("payDialog")).requireView();
    }

    private void installAlipay() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.eg.android.AlipayGphone";
        info.activityInfo.name = "PayEntry";
        // Registers a resolver for the alipays: VIEW intent, so the package manager reports an app
        // that can handle it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), info);
    }

    @Test
    public void plansShowAsCardsAndTheBalanceSwitchAsksForThePrice() {
        Backend.User user = signIn("13800000801");
        user.account.addProperty("balance", "20.00");
        VipActivity activity = open(user);
        View card = ((RecyclerView) activity.findViewById(R.id.vip_recyclerView)).getChildAt(1);
        assertEquals("3个月", text(card, R.id.itemBuyType_tv_title));
        assertEquals("68.00", text(card, R.id.itemBuyType_tv_price));
        TextView oldPrice = card.findViewById(R.id.itemBuyType_tv_oldPrice);
        assertEquals("90.00", oldPrice.getText().toString());
        // The old price is drawn struck through.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View single = ((RecyclerView) activity.findViewById(R.id.vip_recyclerView)).getChildAt(0);
        // A plan without an old price hides it as INVISIBLE, so the text keeps its space.
        assertEquals(View.INVISIBLE, single.findViewById(R.id.itemBuyType_tv_oldPrice).getVisibility());
        assertEquals("未开通VIP", activity.expireText.getText().toString());
        waitFor(() -> activity.ruleText.getText().toString().startsWith("开通VIP后"));

        View dialog = pay(activity, 1);
        assertEquals("68.00", text(dialog, R.id.dialogVipPay_tv_price));
        assertEquals("3个月", text(dialog, R.id.dialogVipPay_tv_buyType));
        // The balance "20.00" is shown in the dialog as 20.0.
        assertEquals("当前可用余额20.0元", text(dialog, R.id.dialogVipPay_tv_useBalance));
        click(dialog.findViewById(R.id.dialogVipPay_switch_useBalance));
        // With the switch on the price is 68.00 minus 20.00, which gives 48.00.
        waitFor(() -> text(dialog, R.id.dialogVipPay_tv_price).equals("48.00"));
    }

    @Test
    public void payNeedsAMethodAndItsAppAndAnAlipayOrderStaysUnpaid() {
        Backend.User user = signIn("13800000802");
        user.account.addProperty("balance", "20.00");
        VipActivity activity = open(user);
        View dialog = pay(activity, 0);
        click(dialog.findViewById(R.id.dialogVipPay_bt_pay));
        shadowOf(Looper.getMainLooper()).idle();
        // With no pay method chosen, the pay button does nothing, not even a toast.
        assertNull(ShadowToast.getLatestToast());

        dialog = pay(activity, 1);
        // Tag "0" picks WeChat and tag "1" picks Alipay.
        click(dialog.findViewWithTag("0"));
        click(dialog.findViewById(R.id.dialogVipPay_bt_pay));
        waitForToast("请安装微信");
        // Without WeChat installed, no order reaches the server.
        assertFalse(user.state.containsKey("orders"));

        installAlipay();
        View alipay = pay(activity, 2);
        click(alipay.findViewById(R.id.dialogVipPay_switch_useBalance));
        click(alipay.findViewWithTag("1"));
        click(alipay.findViewById(R.id.dialogVipPay_bt_pay));
        waitForToast("支付失败");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.state.get("orders");
        assertEquals("178.00", orders.get(0).get("amount"));
        // A failed Alipay payment leaves the order unpaid, the account non-VIP and the balance
        // untouched.
        assertEquals("unpaid", orders.get(0).get("status"));
        assertEquals("0", user.account.get("status").getAsString());
        assertEquals("20.00", user.account.get("balance").getAsString());
        assertTrue(notified.isEmpty());
    }

    @Test
    public void aBalanceThatCoversThePricePaysInFullAndMakesTheAccountVip() {
        Backend.User user = signIn("13800000803");
        user.account.addProperty("balance", "100.00");
        VipActivity activity = open(user);
        installAlipay();
        View dialog = pay(activity, 1);
        click(dialog.findViewById(R.id.dialogVipPay_switch_useBalance));
        // A balance of 100.00 covers the 68.00 plan, so nothing is left to pay.
        waitFor(() -> text(dialog, R.id.dialogVipPay_tv_price).equals("0.00"));
        click(dialog.findViewWithTag("1"));
        click(dialog.findViewById(R.id.dialogVipPay_bt_pay));
        waitForToast("支付成功");
        assertEquals(Collections.singletonList(2), notified);
        String expiry = LocalDate.now().plusMonths(3).toString();
        assertEquals("1", user.account.get("status").getAsString());
        assertTrue(user.account.get("expireTime").getAsString().startsWith(expiry));
        // 100.00 minus 68.00 leaves 32.00.
        assertEquals("32.00", user.account.get("balance").getAsString());
        holdUserInfo(user); // what MainActivity does on EventNotify 2
        assertEquals("到期" + expiry, activity.expireText.getText().toString());
    }
}
