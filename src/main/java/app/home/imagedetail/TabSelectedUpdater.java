/*
 * Applies a tab selection on the home screen. It sets the given icon as the tab image's background
 * and replaces HomeFragment.twoLabelTabs with the second-level labels of the tab at
 * tab.getPosition(). It then rebuilds the pager adapter's labels and idList from those labels and
 * returns the ViewPager2 to page 0. The same twoLabelTabs list feeds HomeTabConfigurator's tab
 * titles.
 */
package app.home.imagedetail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanHomeTab;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class TabSelectedUpdater implements Consumer {
    public final HomeFragment.TabOwner tabOwner;

    public final Drawable icon;

    public final TabLayout.Tab tab;

    public final HomeFragment.HomeTabPagerAdapter adapter;

    public final ViewPager2 pager;

    public TabSelectedUpdater(HomeFragment.TabOwner tabOwner, Drawable icon,
                              TabLayout.Tab tab, HomeFragment.HomeTabPagerAdapter adapter, ViewPager2 pager) {
        this.tabOwner = tabOwner;
        this.icon = icon;
        this.tab = tab;
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        Objects.requireNonNull(tabOwner);
        ImageView tabImage = view.findViewById(R.id.itemFirstTab_img);
        tabImage.setBackground(icon);

        // Load TwoLabels
        tabOwner.home.twoLabelTabs.clear();
        HomeFragment homeFragment = tabOwner.home;
        // tabs is indexed by tab position, so tab 2 loads tabs.get(2).getTwoLabels(); tabs and the
        // TabLayout must therefore be in the same order.
        homeFragment.twoLabelTabs.addAll(homeFragment.tabs.get(tab.getPosition()).getTwoLabels());

        List labels = tabOwner.home.twoLabelTabs;

        /*Set Adapter*/
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
        adapter.labels.clear();
        adapter.idList.clear();
        adapter.labels.addAll(labels);
        // idList is built in label order, so idList entry i is the id of labels entry i.
        for (int i = 0; i < labels.size(); i++) {
            int id = ((HttpBeanHomeTab.TwoLabelsDTO) labels.get(i)).getId();
            adapter.idList.add(id);
        }
        adapter.notifyItemRangeInserted(0, adapter.getItemCount());

        /*Back to the first page*/
        pager.setCurrentItem(0);
    }

}
