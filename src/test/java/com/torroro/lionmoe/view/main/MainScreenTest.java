/*
 * Exercises the welcome screen, the main screen and its user tab under Robolectric against the
 * stub backend. MainActivity builds its five tabs only after the version check answers, so main()
 * waits for them before a test goes on. The signed-in state the main screen loads is kept as
 * sticky EventBus events for user info, account and collection folders, and the tests read it
 * through held(). EventNotify codes posted on the bus drive reloads: 0 all three, 1 user info, 2
 * account, 3 folders, and 5 drops them. The isAgreeProtocol flag in the appManage preferences
 * decides whether the first-launch agreement dialog appears.
 */
package com.torroro.lionmoe.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.login.LoginActivity;
import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.CollectionActivity;
import com.torroro.lionmoe.view.user.CreationActivity;
import com.torroro.lionmoe.view.user.DownRecordActivity;
import com.torroro.lionmoe.view.user.InviteFriendActivity;
import com.torroro.lionmoe.view.user.SetUpActivity;
import com.torroro.lionmoe.view.user.UserInfoActivity;
import com.torroro.lionmoe.view.user.VipActivity;
import com.torroro.lionmoe.view.user.WaiterActivity;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.util2.AppUtils;
import stub.Backend;
import stub.PictureRoutes;

public class MainScreenTest extends BackendTest {

    private void agreed(boolean agreed) {
        // commit() rather than apply() writes synchronously, so the next activity built already
        // reads the new flag.
        app.getSharedPreferences("appManage", Context.MODE_PRIVATE).edit().putBoolean("isAgreeProtocol", agreed).commit();
    }

    /** The main screen, once the version reply has built its tabs. */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        // Five tabs mark that the version reply arrived and asked for no forced update; a forced
        // update leaves zero tabs, as the second test checks.
        waitFor(() -> tabs.getTabCount() == 5);
        return main;
    }

    private static String started(android.app.Activity activity) {
        // Consumes the next started intent, so two calls in a row see different intents; null
        // means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static <T> T held(Class<T> type) {
        // Reads the sticky event of that type without removing it, giving null when none was
        // posted or it has been removed.
        return EventBus.getDefault().getStickyEvent(type);
    }

    @Test
    public void welcomeOpensMainWhereTheAgreementDialogGuardsTheFirstLaunch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen switches after a delay; 600 ms of simulated time on the main looper
        // is enough for it to start MainActivity and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), started(welcome));
        assertTrue(welcome.isFinishing());

        MainActivity main = main();
        // No agreement flag is written in this test, so the first main screen shows the dialog
        // tagged agreeProtocolDialog.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("agreeProtocolDialog");
        View view = dialog.requireView();
        click(view.findViewById(R.id.dialogAgreeProtocol_tv_useProtocol));
        // The two links open the rule page with type 1 and type 2, the same types RuleActivity is
        // checked with in the login tests.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        click(view.findViewById(R.id.dialogAgreeProtocol_tv_privacy));
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));
        click(view.findViewById(R.id.dialogAgreeProtocol_bt_enterApp));
        // Entering without ticking the box is refused with a toast and the dialog stays open.
        waitForToast("请阅读下方协议后并勾选");
        ((CheckBox) view.findViewById(R.id.dialogAgreeProtocol_cb_isAgree)).setChecked(true);
        click(view.findViewById(R.id.dialogAgreeProtocol_bt_enterApp));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("agreeProtocolDialog") == null);
        // A fresh main() without the dialog shows the agreement was persisted, not just dismissed.
        assertNull(main().getSupportFragmentManager().findFragmentByTag("agreeProtocolDialog"));

        // Clearing the flag brings the dialog back; refusing it must close the main screen.
        agreed(false);
        MainActivity refused = main();
        DialogFragment again = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("agreeProtocolDialog");
        click(again.requireView().findViewById(R.id.dialogAgreeProtocol_bt_refuse));
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aForcedNewerVersionAsksForTheUpdateElseTheTabsSwitchPages() {
        agreed(true);
        // The seed's appVersion is edited in place to a newer forced version, status 1. The
        // finally block restores version 1 and status 0 even if the wait fails, so later main()
        // calls see no update.
        JsonObject published = backend.seed.getAsJsonObject("appVersion");
        published.addProperty("version", "2");
        published.addProperty("status", "1");
        MainActivity outdated;
        try {
            outdated = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> outdated.getSupportFragmentManager().findFragmentByTag("updateAppDialog") != null);
        } finally {
            published.addProperty("version", "1");
            published.addProperty("status", "0");
        }
        DialogFragment update = (DialogFragment) outdated.getSupportFragmentManager().findFragmentByTag("updateAppDialog");
        click(update.requireView().findViewById(R.id.dialogUpdateApp_bt_toUpdate));
        // The update button opens the store page for the app's own package through a market URI.
        assertEquals("market://details?id=com.torroro.lionmoe", shadowOf(outdated).getNextStartedActivity().getDataString());
        // While the forced update is pending the tab bar stays empty.
        assertEquals(0, ((TabLayout) outdated.findViewById(R.id.main_tabLayout)).getTabCount());

        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        ViewPager2 pager = main.findViewById(R.id.main_viewpager2);
        // Tab 2's custom view is an ImageView whose icon switches between on and off mipmaps with
        // selection; getCreatedFromResId tells which resource the drawable came from.
        ImageView extranetIcon = (ImageView) tabs.getTabAt(2).getCustomView();
        tabs.getTabAt(2).select();
        // Selecting a tab moves the pager to the same index.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.main_tab_extranet_on, shadowOf(extranetIcon.getDrawable()).getCreatedFromResId());
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.mipmap.main_tab_extranet_off, shadowOf(extranetIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedInTheMainScreenHoldsUserAccountAndFoldersAndReloadsOnNotify() {
        agreed(true);
        Backend.User user = signIn("13900090001");
        // One folder is put on the backend before the main screen loads, so the first collection
        // bean holds exactly one.
        PictureRoutes.addFolder(user, "灵感");
        main();
        // The three beans arrive from separate requests, so the test waits until every sticky
        // event is present.
        waitFor(() -> held(HttpBeanUserInfo.class) != null && held(HttpBeanAccountInfo.class) != null && held(HttpBeanCollection.class) != null);
        assertEquals(1, held(HttpBeanCollection.class).getData().size());

        // Each change is made on the backend first, then the matching notify code is posted; each
        // wait checks only the bean that code reloads.
        user.info.addProperty("userName", "新名字");
        EventBus.getDefault().post(new EventNotify(1));
        waitFor(() -> "新名字".equals(held(HttpBeanUserInfo.class).getUserName()));
        user.account.addProperty("balance", "8.00");
        EventBus.getDefault().post(new EventNotify(2));
        // The balance is set as the string 8.00 and read back through String.valueOf, so a numeric
        // getter holding 8.00 prints as 8.0.
        waitFor(() -> "8.0".equals(String.valueOf(held(HttpBeanAccountInfo.class).getBalance())));
        PictureRoutes.addFolder(user, "配色");
        EventBus.getDefault().post(new EventNotify(3));
        waitFor(() -> held(HttpBeanCollection.class).getData().size() == 2);

        user.info.addProperty("userName", "再改名");
        user.account.addProperty("balance", "9.00");
        PictureRoutes.addFolder(user, "字体");
        // Code 0 reloads all three at once: the new name, the new balance and a third folder must
        // all be seen together.
        EventBus.getDefault().post(new EventNotify(0));
        waitFor(() -> "再改名".equals(held(HttpBeanUserInfo.class).getUserName())
                && "9.0".equals(String.valueOf(held(HttpBeanAccountInfo.class).getBalance()))
                && held(HttpBeanCollection.class).getData().size() == 3);

        EventBus.getDefault().post(new EventNotify(5));
        // Code 5 is handled on the main looper; once it is idled, every sticky bean has been
        // removed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(held(HttpBeanUserInfo.class));
        assertNull(held(HttpBeanAccountInfo.class));
        assertNull(held(HttpBeanCollection.class));
    }

    @Test
    public void userTabShowsTheHeldBeansOpensEachEntryOrLoginAndResetsOnLogout() {
        agreed(true);
        Backend.User user = signIn("13900090002");
        user.info.addProperty("userName", "小狮");
        // Account values are set before the main screen loads, so the user tab's first render
        // shows them.
        user.account.addProperty("dayCount", 2);
        user.account.addProperty("invitationCount", 5);
        user.account.addProperty("balance", "3.50");
        MainActivity main = main();
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(4).select();
        TextView name = main.findViewById(R.id.user_tv_username);
        TextView vipDate = main.findViewById(R.id.user_tv_vipDate);
        waitFor(() -> "小狮".equals(name.getText().toString()) && held(HttpBeanAccountInfo.class) != null);
        // With no VIP status the expiry label keeps its placeholder date, written with en dashes
        // while the real date below keeps hyphens, so the strings must match exactly.
        assertEquals("到期0000–00–00", vipDate.getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.user_tv_todayInvites)).getText().toString());
        assertEquals("总邀请人数5", ((TextView) main.findViewById(R.id.user_tv_InviteCount)).getText().toString());
        // A balance of 3.50 shows as 3.5.
        assertEquals("3.5", ((TextView) main.findViewById(R.id.user_tv_amount)).getText().toString());
        user.account.addProperty("status", "1");
        user.account.addProperty("expireTime", "2027-01-31 00:00:00");
        EventBus.getDefault().post(new EventNotify(2));
        // Status 1 with an expire time, after notify 2, shows only the date part of expireTime.
        waitFor(() -> "到期2027-01-31".equals(vipDate.getText().toString()));

        // Each entry id is paired by index with the activity it must start, so both arrays must
        // keep the same length and order; the avatar and the user-info row both open
        // UserInfoActivity.
        int[] entries = {R.id.user_bt_vipRenew, R.id.user_tv_userinfo, R.id.user_img_avatar, R.id.user_tv_accountSafety,
                R.id.user_tv_myCollection, R.id.user_tv_myCreation, R.id.user_tv_downRecord, R.id.user_tv_inviteFriend,
                R.id.user_tv_waiter, R.id.user_tv_setUp, R.id.user_bt_withdraw};
        Class<?>[] screens = {VipActivity.class, UserInfoActivity.class, UserInfoActivity.class, AccountSafetyActivity.class,
                CollectionActivity.class, CreationActivity.class, DownRecordActivity.class, InviteFriendActivity.class,
                WaiterActivity.class, SetUpActivity.class, WithdrawActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(main));
        }

        // Without the held account bean, withdraw refuses: it toasts, posts notify 2 to refetch
        // and starts nothing.
        EventBus.getDefault().removeStickyEvent(HttpBeanAccountInfo.class);
        notified.clear();
        click(main.findViewById(R.id.user_bt_withdraw));
        waitForToast("获取信息异常，正在重新获取...");
        assertEquals(2, (int) notified.get(0));
        assertNull(started(main));
        // the main screen fetches the missing account again
        waitFor(() -> held(HttpBeanAccountInfo.class) != null);

        // Without a session, a protected entry such as the collection opens LoginActivity instead.
        AppUtils.clearUserInfo(app);
        click(main.findViewById(R.id.user_tv_myCollection));
        assertEquals(LoginActivity.class.getName(), started(main));

        // Notify 5 resets the tab to its defaults: the placeholder nickname, the placeholder
        // expiry and a zero amount.
        EventBus.getDefault().post(new EventNotify(5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户昵称", name.getText().toString());
        assertEquals("到期0000–00–00", vipDate.getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.user_tv_amount)).getText().toString());
    }
}
