/*
 * Robolectric tests for the extranet fragment, run against the stub backend of BackendTest. One
 * test checks that after one NoticeLoadCallback interval the announcement ticker and the site
 * banner advance together and the tabs follow the banner. It also checks that a reused banner page
 * clears whatever the other kind of page lacks. The other test walks the open button through its
 * gates in order: sign-in, held user info, held account info and a paid status, ending in
 * LoadWebActivity.
 */
package app.extranet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;
import com.torroro.lionmoe.view.login.LoginActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

import app.ui.adapter.ExtranetBannerAdapter;
import stub.Backend;

public class ExtranetFragmentTest extends BackendTest {

    /** Whether the ticker holds this title (Robolectric's ViewAnimator shadow loses track of which of the two it shows). */
    private static boolean shows(TextSwitcher switcher, String title) {
        // A TextSwitcher holds two TextViews, and a match in either one counts.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (title.contentEquals(((TextView) switcher.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }

    /** The banner page on show, once the sites are in and laid out. */
    private static ExtranetBannerAdapter.ExtranetViewHolder page(Banner banner) {
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The view holder exists only after the banner has its data and has had a layout pass.
        waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        return (ExtranetBannerAdapter.ExtranetViewHolder) pages.findViewHolderForAdapterPosition(banner.getCurrentItem());
    }

    /**
     * Pops the next intent the application was asked to start, or returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tickerCyclesAnnouncementsBannerAndTabsShowTheSites() {
        ExtranetFragment fragment = new ExtranetFragment();
        showInHost(fragment);
        View view = fragment.requireView();
        TextSwitcher switcher = view.findViewById(R.id.extranet_textSwitcher);
        waitFor(() -> shows(switcher, "外网频道上线啦，会员可直接浏览海外设计网站"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.extranet_ll_announcement).getVisibility());
        Banner banner = view.findViewById(R.id.extranet_banner);
        TabLayout tabs = view.findViewById(R.id.extranet_tabLayout);
        assertEquals("灵感画廊", page(banner).titleView.getText().toString());
        assertEquals(4, tabs.getTabCount());
        // both turn every three seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NoticeLoadCallback.INTERVAL));
        // After one interval the ticker holds the second announcement, the banner shows the second
        // site, and the tab selection has followed it to index 1.
        assertTrue(shows(switcher, "复制图片页面链接即可一键下载原图"));
        assertEquals("设计周刊", page(banner).titleView.getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Tab 3 is the fourth and last tab; its banner page is the placeholder, as its hint text
        // shows below.
        tabs.selectTab(tabs.getTabAt(3));
        ExtranetBannerAdapter.ExtranetViewHolder placeholder = page(banner);
        assertEquals("更多设计师网站\n敬请期待...", placeholder.hintView.getText().toString());
        // a page's views, reused for the other kind of page, show only what that page has
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> sites = pages.getAdapter();
        // A fresh holder of position 1's view type is bound to site 1, then to placeholder 4,
        // whose title must come out empty, then to site 2, whose hint must come out empty.
        ExtranetBannerAdapter.ExtranetViewHolder reused =
                (ExtranetBannerAdapter.ExtranetViewHolder) sites.createViewHolder(pages, sites.getItemViewType(1));
        sites.bindViewHolder(reused, 1);
        sites.bindViewHolder(reused, 4);
        assertEquals("", reused.titleView.getText().toString());
        sites.bindViewHolder(reused, 2);
        assertEquals("设计周刊", reused.titleView.getText().toString());
        assertEquals("", reused.hintView.getText().toString());
        // The placeholder's button answers with a toast.
        click(placeholder.circleButton);
        waitForToast("更多设计师网站，敬请期待...");
    }

    @Test
    public void openingASiteNeedsSignInBothBeansAndAPaidAccount() {
        ExtranetFragment fragment = new ExtranetFragment();
        showInHost(fragment);
        Banner banner = fragment.requireView().findViewById(R.id.extranet_banner);
        View open = page(banner).circleButton;
        click(open);
        // While signed out, the click starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Backend.User user = signIn("13800070001");
        click(open);
        waitForToast("获取信息异常，正在重新获取...");
        // The first signed-in click, with no user info held, recorded 1 in notified. holdUserInfo
        // also holds the account info, so that is removed here; the next click then fails on the
        // account info alone and records 2.
        holdUserInfo(user);
        EventBus.getDefault().removeStickyEvent(HttpBeanAccountInfo.class);
        click(open);
        waitFor(() -> notified.size() == 2);
        assertEquals(Arrays.asList(1, 2), notified);

        holdUserInfo(user);
        click(open);
        // With both held but a status other than "1", the click toasts and starts nothing.
        waitForToast("会员已到期，请充值后访问");
        assertEquals(null, nextStarted());

        // Status "1" is the paid state; holding again posts the changed account so that the gate
        // sees it.
        user.account.addProperty("status", "1");
        holdUserInfo(user);
        click(open);
        Intent web = nextStarted();
        assertEquals(LoadWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url + "/sites/gallery", web.getStringExtra("address"));
    }
}
