/*
 * Builds the tabbed world screen: it computes a column width, requests the tab list with pageNum
 * 1, and lets WorldTabsConsumer fill the ViewPager2 and TabLayout from the response. The width is
 * AppUtils.screenWidth less 30 dp in pixels, halved; if 30 dp is 90 px on a 1080 px screen, (1080
 * - 90) / 2 = 495. TabPagerAdapter then creates one SearchWorldChildFragment per tab, each given
 * that width and its tab's type.
 */
package app.ui.searchworld;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanSearchWorldTab;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class SearchWorldFragment extends Fragment {

    /**
     * Keeps the generic List element type so Gson produces HttpBeanSearchWorldTab objects;
     * WorldTabsConsumer parses with it.
     */
    public final Type tabType = new TypeToken<List<HttpBeanSearchWorldTab>>() {
    }.getType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_world, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Context context = view.getContext();

        // 视图
        final TabLayout  tabLayout = view.findViewById(R.id.searchWorld_tabLayout);
        final ViewPager2 pager     = view.findViewById(R.id.searchWorld_viewpager2);

        // 交错间的space、图片宽度
        final int columnWidth = (AppUtils.screenWidth - AppUtils.dpToPx(context, 30.0F)) / 2;

        // 构建参数
        final HashMap<String, String> params = new HashMap<>();
        // Only the first page of tabs is requested.
        params.put("pageNum", "1");

        // 获取搜索分类并绘制至ViewPager
        ApiClient.toSimpleObservable(context, ApiClient.apiService.queryForeignWeb(ApiClient.buildJsonBody(params)))
                .subscribe(new WorldTabsConsumer(this, pager, columnWidth, tabLayout))
                .isDisposed();
    }

    public static class TabPagerAdapter extends FragmentStateAdapter {

        public final int columnWidth;
        public final List<HttpBeanSearchWorldTab> tabs;

        public TabPagerAdapter(Fragment fragment, int columnWidth, List<HttpBeanSearchWorldTab> tabs) {
            super(fragment);

            this.columnWidth = columnWidth;
            this.tabs = tabs;
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page is a new child fragment built from the tab at the same index, so tabs and
            // pages line up by position.
            return new SearchWorldChildFragment(columnWidth, tabs.get(position).getType());
        }

        @Override
        public int getItemCount() {
            // One page per parsed tab; an empty list yields no pages.
            return tabs.size();
        }
    }

}
