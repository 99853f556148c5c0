/*
 * Keeps a ViewPager2 in step with a TabLayout by moving the pager to each selected tab's position.
 * The tab at position 2 also passes its custom view, when present, to TabIconOnConsumer on
 * selection and TabIconOffConsumer on deselection.
 */
package app.ui.handler;

import androidx.viewpager2.widget.ViewPager2;

import com.torroro.lionmoe.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

public class PagerTabListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager2 pager;

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        if (tab.getPosition() == 2) Optional.ofNullable(tab.getCustomView()).ifPresent(TabIconOffConsumer.INSTANCE);
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Passing false jumps straight to the page without animating through the pages between.
        pager.setCurrentItem(tab.getPosition(), false);
        if (tab.getPosition() == 2) Optional.ofNullable(tab.getCustomView()).ifPresent(TabIconOnConsumer.INSTANCE);
    }

    public PagerTabListener(MainActivity activity, ViewPager2 vp2Pager) {
        pager = vp2Pager;
    }

}
