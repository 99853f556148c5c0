/*
 * Robolectric test for the search-world fragment against the stub backend. A signed-in paid member
 * sees three tabs from the server, and the first tab's page lists pictures twenty at a time in two
 * columns, each picture's height set from its aspect ratio. Scrolling to the end adds the last
 * six, and a pull at the top reloads page one. A click opens LoadWebActivity on the picture's
 * source page, and a failed refresh keeps the list and still stops the spinner.
 */
package app.ui.searchworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;

import org.junit.Test;

import app.util2.AppUtils;
import stub.Backend;

public class SearchWorldFragmentTest extends BackendTest {

    @Test
    public void tabsFromServerPagesListPicturesAtTheirRatioRefreshPageAndOpenTheirPage() {
        // The account is marked paid and held before the fragment is shown.
        Backend.User user = signIn("13800070011");
        user.account.addProperty("status", "1");
        holdUserInfo(user);
        SearchWorldFragment fragment = new SearchWorldFragment();
        showInHost(fragment);
        TabLayout tabs = fragment.requireView().findViewById(R.id.searchWorld_tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("插画", tabs.getTabAt(0).getText());
        assertEquals("动态", tabs.getTabAt(2).getText());

        // FragmentStateAdapter tags pages "f" plus their item id, which by default is the
        // position, so f0 is the first tab's page.
        SearchWorldChildFragment page = (SearchWorldChildFragment) fragment.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = page.requireView().findViewById(R.id.searchWorldChild_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.findViewHolderForAdapterPosition(0) != null);
        Announced rows = new Announced(list.getAdapter());
        // Screen width less 30 dp, halved for two columns. For example, at 1080 px and density 3
        // this gives (1080 - 90) / 2 = 495, and a 3:4 picture with ratio 0.75 is then 660 px tall.
        int width = (AppUtils.screenWidth - AppUtils.dpToPx(list.getContext(), 30)) / 2;
        // the first picture is 3:4
        assertEquals((int) (width / 0.75f), list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.itemSearchWorldMaterial_img).getLayoutParams().height);

        // scrolled to the end, the next page of 20 comes: the last 6 pictures
        scrollToEnd(list);
        // Twenty plus the last six make 26.
        waitFor(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(View.INVISIBLE, page.loadingBar.getVisibility());
        // pulled down at the top, page 1 replaces the list
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        pullToRefresh(page.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !page.refreshLayout.isRefreshing());
        rows.check();
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemSearchWorldMaterial_img));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadWebActivity.class.getName(), web.getComponent().getClassName());
        // The address is the clicked picture's url field.
        assertEquals(backend.url + "/pages/1/1", web.getStringExtra("address"));

        // a refresh that fails keeps the list and still stops the spinner
        backend.failing.add("/images/images/query/queryForeignImages");
        pullToRefresh(page.refreshLayout);
        waitForToast("服务器繁忙");
        waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
