package app.home.imagedetail;

import com.google.android.material.tabs.TabLayout;

public final class HomeTabConfigurator implements c.e.a.a.a0.e_2.b_2 {
    public final HomeFragment homeTab;

    public HomeTabConfigurator(HomeFragment homeTab) {
        this.homeTab = homeTab;
    }

    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        HomeFragment homeFragment = this.homeTab;
        // Positions beyond twoLabelTabs leave the tab title unset instead of throwing.
        if (position < homeFragment.twoLabelTabs.size()) {
            tab.c(homeFragment.twoLabelTabs.get(position).getName());
        }
    }

}
