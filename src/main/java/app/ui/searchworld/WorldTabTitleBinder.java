/*
 * Labels each tab with the name of the HttpBeanSearchWorldTab at the same position, reading the
 * same list the pager adapter was built from so titles match pages.
 */
package app.ui.searchworld;

import com.torroro.lionmoe.bean.HttpBeanSearchWorldTab;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

public final class WorldTabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final List tabs;

    public WorldTabTitleBinder(List tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((HttpBeanSearchWorldTab) tabs.get(position)).getName());
    }
}
