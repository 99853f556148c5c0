/*
 * Builds the home screen from a first tab row filled from the server and a second tab row bound to
 * a ViewPager2 of child pages. When the view is created, it inflates the layout, attaches the
 * pager adapter and a TabLayoutMediator, and registers a selection listener on the first row. That
 * listener hands the selected tab's custom view, the tab, the adapter, the pager and a highlight
 * drawable to TabSelectedUpdater. It then requests the first 20 first-level labels, and
 * HomeTabsLoader receives the response along with the first tab row. The tab lists and the Gson
 * type live in public fields that helpers given this fragment can reach.
 */
package app.home.imagedetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanHomeTab;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

/**
 * 主页fragment
 */
public class HomeFragment extends Fragment {
    public final List<HttpBeanHomeTab> tabs;
    public final List<HttpBeanHomeTab.TwoLabelsDTO> twoLabelTabs;
    /**
     * The Gson type for List<HttpBeanHomeTab>; the anonymous TypeToken subclass keeps the generic
     * argument at run time, which a plain List.class would lose.
     */
    public final Type tabType;

    public HomeFragment() {
        tabs = new ArrayList<>();
        twoLabelTabs = new ArrayList<>();
        tabType = new TypeToken<List<HttpBeanHomeTab>>() {
        }.getType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // tabLayout
        Context context = view.getContext();
        TabLayout firstTabLayout = view.findViewById(R.id.home_tabLayout_firstTab);
        TabLayout tabLayout = view.findViewById(R.id.home_tabLayout_secondTab);
        ViewPager2 viewPager2 = view.findViewById(R.id.home_viewpager2);

        // Loaded once and captured by the listener, so every selection reuses the same drawable.
        final Drawable tabBackground = getResources().getDrawable(R.drawable.home_tab_circle_ffcc33, null);
        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(this, context);

        // Keeps one page on each side of the current page alive as well.
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.setAdapter(adapter);
        // attach links the second row's tabs to the pager pages, and HomeTabConfigurator sets up
        // each tab as the mediator creates it.
        new TabLayoutMediator(tabLayout, viewPager2, new HomeTabConfigurator(this)).attach();
        // Registered only on the first row, because the second row follows the pager through the
        // mediator.
        TabLayout.OnTabSelectedListener listener = new TabOwner(this) {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The Optional skips tabs that have no custom view.
                Optional.ofNullable(tab.getCustomView()).ifPresent(ClearTabImageConsumer.INSTANCE);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing the TabOwner as this gives the updater the fragment through its home
                // field.
                Optional.ofNullable(tab.getCustomView()).ifPresent(new TabSelectedUpdater(this, tabBackground, tab, adapter, viewPager2));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        firstTabLayout.addOnTabSelectedListener(listener);

        // The request body asks for page 1 with 20 labels per page, both given as strings.
        HashMap params = Utils.mapOf2("pageNum", "1", "pageSize", "20");
        ApiClient.toSimpleObservable(context, ApiClient.apiService.queryOneLabelAll(ApiClient.buildJsonBody(params)))
                .subscribe(new HomeTabsLoader(this, context, firstTabLayout)).isDisposed();
    }

    /**
     * The tab listener, named so that TabSelectedUpdater can reach the fragment through it.
     */
    public abstract static class TabOwner implements TabLayout.OnTabSelectedListener {
        public final HomeFragment home;

        public TabOwner(HomeFragment home) {
            this.home = home;
        }
    }

    /**
     * Creates one child page per second-level label, identified by the label id; getItemId and
     * containsItem let ViewPager2 match saved page fragments to labels when the list changes.
     */
    public static class HomeTabPagerAdapter extends FragmentStateAdapter {
        public final List<HttpBeanHomeTab.TwoLabelsDTO> labels;
        /**
         * This list must hold the ids of the current labels, because containsItem checks only it;
         * a saved fragment whose id is missing here is treated as no longer present.
         */
        public final List<Integer> idList;
        public final int itemWidth;

        public HomeTabPagerAdapter(Fragment fragment, Context context) {
            super(fragment);
            this.idList = new ArrayList<>();
            this.labels = new ArrayList<>();
            // Item width is the screen width minus dpToPx of 20; for example, a 1080 px screen at
            // density 3 gives 1080 - 60 = 1020.
            this.itemWidth = AppUtils.screenWidth - AppUtils.dpToPx(context, 20.0F);
        }

        @Override
        public Fragment createFragment(int position) {
            return new HomeChildFragment(itemWidth, labels.get(position).getId());
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        @Override
        public long getItemId(int position) {
            return labels.get(position).getId();
        }

        @Override
        public boolean containsItem(long itemId) {
            // The long id is narrowed to int to compare with the Integer list.
            return idList.contains((int) itemId);
        }
    }
}
