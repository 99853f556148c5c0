package app.ui.handler;

import androidx.viewpager2.widget.ViewPager2;

import com.torroro.lionmoe.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Optional;

/**
 * Listens to tab selection and keeps the pager in step; it also swaps the icon of the tab at index
 * 2.
 */
public class PagerTabListener implements TabLayout.d_2 {

    public final ViewPager2 pager;

    @Override
    public void c(final TabLayout.g_2 tab) {
    }

    @Override
    public void a(final TabLayout.g_2 tab) {
        if (tab.e == 2) Optional.ofNullable(tab.f).ifPresent(TabIconOffConsumer.INSTANCE);
    }

    @Override
    public void b(final TabLayout.g_2 tab) {
        // The pager jumps without smooth scrolling. Only index 2 toggles its icon, both here and
        // on unselect.
        pager.setCurrentItem(tab.e, false);
        if (tab.e == 2) Optional.ofNullable(tab.f).ifPresent(TabIconOnConsumer.INSTANCE);
    }

    public PagerTabListener(MainActivity activity, ViewPager2 vp2Pager) {
        pager = vp2Pager;
    }

}
