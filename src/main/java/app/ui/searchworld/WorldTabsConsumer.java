/*
 * Receives the tab-list response and wires up the pager: it turns the response data into
 * HttpBeanSearchWorldTab objects, gives the ViewPager2 a TabPagerAdapter over them and attaches a
 * TabLayoutMediator that titles the tabs from the same list.
 */
package app.ui.searchworld;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import com.torroro.lionmoe.bean.HttpBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class WorldTabsConsumer implements Consumer {

    public final SearchWorldFragment   owner;
    public final ViewPager2            pager;
    public final int                   columnWidth;
    public final TabLayout             tabLayout;

    public WorldTabsConsumer(SearchWorldFragment owner, ViewPager2 pager, int columnWidth, TabLayout tabLayout) {
        this.owner = owner;
        this.pager = pager;
        this.columnWidth = columnWidth;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void accept(Object o) {
        final HttpBean bean = (HttpBean) o;
        Log.i("--------------------", "Get Search World Tab ---> SUCCESS");
        // Serializing getData back to JSON and parsing it with tabType converts it into a typed
        // tab list.
        final String json = new Gson().toJson(bean.getData());
        final List tabs = (List) new Gson().fromJson(json, owner.tabType);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new SearchWorldFragment.TabPagerAdapter(owner, columnWidth, tabs));
        // attach comes after setAdapter because TabLayoutMediator requires the pager to have an
        // adapter when attaching.
        new TabLayoutMediator(tabLayout, pager, new WorldTabTitleBinder(tabs)).attach();
    }
}
