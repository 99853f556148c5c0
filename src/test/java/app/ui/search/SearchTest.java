/*
 * Robolectric tests for the search fragment against the stub backend. With no keyword it lists
 * twenty pictures a page and adds a short last page on scroll. Enter in the field searches by
 * keyword, a refresh keeps that keyword, and cancel clears it and reloads the full list. Opening a
 * row goes to LoginActivity when signed out, and to ImageDetailsActivity with that row's ids once
 * the beans are held. Failed refreshes and pages still hide their indicators, and a keyword that
 * matches nothing leaves an empty list with paging off.
 */
package app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.FragmentHostActivity;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.IntStream;

import stub.Backend;

public class SearchTest extends BackendTest {

    /**
     * JUnit creates a new object for each test method, which gives each test its own fragment.
     */
    private final SearchFragment search = new SearchFragment();

    private void searchFor(String keyword) {
        EditText field = search.getView().findViewById(R.id.search_et_content);
        field.setText(keyword);
        // Sends a full Enter press, down then up, the way the field would see it from a keyboard.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.itemSearchMaterial_tv_name)).getText().toString();
    }

    @Test
    public void keywordSearchCancelPagingBy20RefreshAndOpeningUnderTheSignInGate() {
        FragmentHostActivity host = showInHost(search);
        Announced rows = new Announced(search.adapter);
        RecyclerView list = search.getView().findViewById(R.id.search_recyclerView);
        waitFor(() -> search.adapter.getItemCount() == 20);
        scrollToEnd(list);
        // Twenty plus a last page of six make 26, after which hasMore is off.
        waitFor(() -> search.adapter.getItemCount() == 26);
        assertFalse(search.hasMore);

        searchFor("青柠");
        // The three matches must also be laid out before their names are read.
        waitFor(() -> search.adapter.getItemCount() == 3 && list.getChildCount() == 3);
        IntStream.range(0, 3).forEach(i -> assertEquals("青柠工作室", name(list, i)));
        // a refresh keeps the keyword, and its spinner stops when the reload is in
        SwipeRefreshLayout refresh = search.getView().findViewById(R.id.search_swipeRefresh);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, search.adapter.getItemCount());
        rows.check();

        click(search.getView().findViewById(R.id.search_bt_cancel));
        // Cancel clears the field, and the list goes back to the unfiltered first page of 20.
        waitFor(() -> search.adapter.getItemCount() == 20);
        assertEquals("", ((EditText) search.getView().findViewById(R.id.search_et_content)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.itemSearchMaterial_img_material));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Backend.User user = signIn("13900000603");
        holdUserInfo(user);
        holdAccountAndFolders(user);
        click(list.getChildAt(0).findViewById(R.id.itemSearchMaterial_img_material));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The ids passed are those of the adapter's first item, which is the row that was clicked.
        assertEquals(search.adapter.items.get(0).getId(), intent.getIntExtra("imageId", 0));
        assertEquals(search.adapter.items.get(0).getMemberId(), intent.getIntExtra("memberId", 0));
    }

    @Test
    public void aFailedRefreshOrPageStillStopsItsIndicator() {
        showInHost(search);
        waitFor(() -> search.adapter.getItemCount() == 20);
        // Failing this path makes the refresh toast, yet its spinner still stops.
        backend.failing.add("/images/images/query/imageDepoByCount");
        SwipeRefreshLayout refresh = search.getView().findViewById(R.id.search_swipeRefresh);
        pullToRefresh(refresh);
        waitForToast("服务器繁忙");
        waitFor(() -> !refresh.isRefreshing());
        // the failure turns paging back on, and the next page fails the same way
        int toasts = ShadowToast.shownToastCount();
        // Scrolling to the end starts a page request that also fails, shown by a new toast.
        scrollToEnd(search.getView().findViewById(R.id.search_recyclerView));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        waitFor(() -> search.loadingBar.getVisibility() == android.view.View.INVISIBLE);
        // Neither failure changed the 20 rows.
        assertEquals(20, search.adapter.getItemCount());
    }

    @Test
    public void aKeywordMatchingNothingEmptiesTheList() {
        showInHost(search);
        waitFor(() -> search.adapter.getItemCount() == 20);
        searchFor("没有这个作品");
        // No matches empty the list and turn paging off.
        waitFor(() -> search.adapter.getItemCount() == 0);
        assertFalse(search.hasMore);
    }
}
