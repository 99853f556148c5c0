/*
 * Names the tabs created by TabLayoutMediator, taking each title from HomeFragment.twoLabelTabs at
 * the same position; positions past that list's end get no text. TabSelectedUpdater refills this
 * list.
 */
package app.home.imagedetail;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class HomeTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeFragment homeTab;

    public HomeTabConfigurator(HomeFragment homeTab) {
        this.homeTab = homeTab;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        if (position < homeTab.twoLabelTabs.size()) {
            tab.setText(homeTab.twoLabelTabs.get(position).getName());
        }
    }

}
