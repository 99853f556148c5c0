/*
 * Robolectric tests for the home fragment against the stub backend. The first-level tabs swap the
 * second-level tabs and the pager pages. Each page loads pictures ten at a time, adds a shorter
 * last page when scrolled to the end, and returns to the first ten on pull-to-refresh; a failed
 * refresh still stops the spinner. Opening a picture passes its gates in turn: sign-in, then held
 * user info, account info and collection. Each missing piece records its own number in notified; a
 * full set bumps the view count and starts ImageDetailsActivity, while a missing piece leaves the
 * count as it was.
 */
package app.home.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.FragmentHostActivity;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.Backend;

public class HomeTest extends BackendTest {

    /**
     * JUnit makes a new test object for each test method, so each test shows its own HomeFragment.
     */
    private final HomeFragment home = new HomeFragment();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looked up again on each call, because the fragment's view exists only after it is shown.
     */
    private TabLayout tabs(int id) {
        return home.getView().findViewById(id);
    }

    private List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(R.id.home_tabLayout_secondTab).getTabCount(); i++) {
            titles.add(String.valueOf(tabs(R.id.home_tabLayout_secondTab).getTabAt(i).getText()));
        }
        return titles;
    }

    /** The pager's page of this second-level label, once its first rows are shown. */
    private HomeChildFragment page(int twoLabelId) {
        // FragmentStateAdapter tags each page "f" plus its item id, so the tag names the page by
        // its second-level label id. Waiting for rows also waits for the page's first load.
        waitFor(() -> {
            HomeChildFragment page = (HomeChildFragment) home.getChildFragmentManager().findFragmentByTag("f" + twoLabelId);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.homeChild_recyclerView)).getChildCount() > 0;
        });
        return (HomeChildFragment) home.getChildFragmentManager().findFragmentByTag("f" + twoLabelId);
    }

    private View firstRow() {
        return ((RecyclerView) page(11).getView().findViewById(R.id.homeChild_recyclerView)).getChildAt(0);
    }

    private static String started(FragmentHostActivity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Returns null when no activity has been started since the last pop, which the gate tests
        // use to prove that nothing opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void labelTabsSwapThePagesAndEachPageListsItsPicturesPagedBy10() {
        showInHost(home);
        Announced pager = new Announced(((androidx.viewpager2.widget.ViewPager2) home.getView()
                .findViewById(R.id.home_viewpager2)).getAdapter());
        TabLayout first = tabs(R.id.home_tabLayout_firstTab);
        // The first-level labels arrive from the server, so the test waits for the tab count.
        waitFor(() -> first.getTabCount() == 2);
        assertEquals("平面", text(first.getTabAt(0).getCustomView(), R.id.itemFirstTab_tv));
        assertEquals("数字", text(first.getTabAt(1).getCustomView(), R.id.itemFirstTab_tv));
        assertEquals(0, first.getSelectedTabPosition());
        // The selected first-level tab is marked by its icon background; after the switch below,
        // the mark moves to the other tab.
        assertNotNull(first.getTabAt(0).getCustomView().findViewById(R.id.itemFirstTab_img).getBackground());
        assertEquals(List.of("平面设计", "摄影"), pageTitles());

        HomeChildFragment page = page(11);
        RecyclerView list = page.getView().findViewById(R.id.homeChild_recyclerView);
        assertEquals(10, page.adapter.getItemCount());
        Announced rows = new Announced(page.adapter);
        assertEquals("林间设计", text(list.getChildAt(0), R.id.itemHomeMaterial_tv_name));
        assertEquals("10", text(list.getChildAt(0), R.id.itemHomeMaterial_tv_collection));
        assertEquals("120", text(list.getChildAt(0), R.id.itemHomeMaterial_tv_check));

        scrollToEnd(list);
        // Ten rows plus a second page of four make 14.
        waitFor(() -> page.adapter.getItemCount() == 14);
        // the short second page was the last; the loading bar is gone again
        assertFalse(page.canLoadMore);
        assertEquals(View.INVISIBLE, page.progressBar.getVisibility());
        rows.check();

        list.scrollToPosition(0);
        // SwipeRefreshLayout starts a pull only when its list cannot scroll up, so the list is
        // brought fully to the top first.
        waitFor(() -> !list.canScrollVertically(-1));
        SwipeRefreshLayout refresh = page.getView().findViewById(R.id.homeChild_swipeRefresh);
        pullToRefresh(refresh);
        // A refresh reloads page one, replacing the 14 rows with 10.
        waitFor(() -> page.adapter.getItemCount() == 10 && !refresh.isRefreshing());
        rows.check();

        click(first.getTabAt(1).view);
        // Switching tabs brings in the second-level labels of the second first-level label, whose
        // page 21 holds five pictures.
        waitFor(() -> pageTitles().equals(List.of("UI设计", "品牌设计")));
        assertEquals(5, page(21).adapter.getItemCount());
        pager.check();
        assertNull(first.getTabAt(0).getCustomView().findViewById(R.id.itemFirstTab_img).getBackground());
        assertNotNull(first.getTabAt(1).getCustomView().findViewById(R.id.itemFirstTab_img).getBackground());
        // The old label's page, f11, is removed from the child fragment manager.
        assertNull(home.getChildFragmentManager().findFragmentByTag("f11"));
    }

    @Test
    public void aFailedRefreshStillStopsTheSpinner() {
        showInHost(home);
        HomeChildFragment page = page(11);
        // Requests to this path now fail, so the refresh ends in the server-busy toast while the
        // ten rows stay.
        backend.failing.add("/images/images/query/imageDepo");
        SwipeRefreshLayout refresh = page.getView().findViewById(R.id.homeChild_swipeRefresh);
        pullToRefresh(refresh);
        waitForToast("服务器繁忙");
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, page.adapter.getItemCount());
    }

    @Test
    public void openingAPictureNeedsSignInAndTheHeldBeansThenCountsTheView() {
        FragmentHostActivity host = showInHost(home);
        View row = firstRow();
        click(row.findViewById(R.id.itemHomeMaterial_img_material));
        assertEquals(LoginActivity.class.getName(), started(host));

        Backend.User user = signIn("13900000601");
        click(row.findViewById(R.id.itemHomeMaterial_img_material));
        waitForToast("获取信息异常，正在重新获取，请稍后...");
        // Signed in with nothing held, the click toasts, records 1 in notified and starts nothing.
        assertEquals(List.of(1), notified);
        assertNull(started(host));

        holdUserInfo(user);
        holdAccountAndFolders(user);
        click(row.findViewById(R.id.itemHomeMaterial_img_material));
        // With everything held, the row's view count goes from 120 to 121, and
        // ImageDetailsActivity starts with the picture's id 101 and its member's id 501.
        assertEquals("121", text(row, R.id.itemHomeMaterial_tv_check));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("imageId", 0));
        assertEquals(501, intent.getIntExtra("memberId", 0));
    }

    @Test
    public void eachMissingBeanAsksForItsOwnReloadAndNothingOpens() {
        FragmentHostActivity host = showInHost(home);
        View row = firstRow();
        Backend.User user = signIn("13900000602");
        holdUserInfo(user);
        // With user info held and account info removed, the click records 2.
        EventBus.getDefault().removeStickyEvent(com.torroro.lionmoe.bean.HttpBeanAccountInfo.class);
        click(row.findViewById(R.id.itemHomeMaterial_img_material));
        holdAccountAndFolders(user);
        // holdAccountAndFolders also holds HttpBeanCollection, so removing it makes the next click
        // record 3.
        EventBus.getDefault().removeStickyEvent(HttpBeanCollection.class);
        click(row.findViewById(R.id.itemHomeMaterial_img_material));
        assertEquals(List.of(2, 3), notified);
        assertNull(started(host));
        // Neither click counted a view.
        assertEquals("120", text(row, R.id.itemHomeMaterial_tv_check));
    }
}
