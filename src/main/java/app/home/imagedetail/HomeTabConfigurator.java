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
        HomeFragment homeFragment = this.homeTab;
        // Positions beyond twoLabelTabs leave the tab title unset instead of throwing.
        if (position < homeFragment.twoLabelTabs.size()) {
            tab.setText(homeFragment.twoLabelTabs.get(position).getName());
        }
    }

}
