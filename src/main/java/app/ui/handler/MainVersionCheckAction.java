/*
 * Handles the app-version response on MainActivity and either blocks the app with an update dialog
 * or builds the main screen. On the main path it loads data for a logged-in user, sets up the
 * pager, adds five tabs and registers PagerTabListener to link tab selection with the pager.
 */
package app.ui.handler;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanAppVersion;
import com.torroro.lionmoe.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import app.util.Utils;
import app.util2.AppUtils;
import com.google.gson.Gson;
import io.reactivex.rxjava3.functions.Consumer;

public final class MainVersionCheckAction implements Consumer {
    public final MainActivity activity;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public MainVersionCheckAction(MainActivity activity, ViewPager2 viewPager, TabLayout tabLayout) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void accept(Object value) {
        HttpBean bean = (HttpBean) value;
        Log.i("--------------------", "Get App Version ---> SUCCESS");
        // The untyped data is turned back into JSON with Gson and read again through
        // Utils.readValue to get a typed HttpBeanAppVersion.
        HttpBeanAppVersion version = (HttpBeanAppVersion) Utils.readValue(new Gson().toJson(bean.getData()),
                HttpBeanAppVersion.class);
        // The version string must be a plain integer, because Integer.parseInt throws
        // NumberFormatException otherwise.
        int versionNumber = Integer.parseInt(version.getVersion());
        // a newer published version forces the update dialog instead of the main tabs
        if (version.getStatus().equals("1") && versionNumber > AppUtils.versionCode) {
            new UpdateAppDialog().show(activity.getSupportFragmentManager(), "updateAppDialog");
        } else {
            // Collection, user and account data are requested only for a logged-in user; the tabs
            // are built in either case.
            if (AppUtils.isLoggedIn()) {
                activity.loadCollection();
                activity.loadUserInfo();
                activity.loadAccountInfo();
            }
            // With five pages, a limit of 4 keeps every page alive, and swiping is turned off so
            // only code changes the page.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setUserInputEnabled(false);
            viewPager.setAdapter(new MainActivity.MainPagerAdapter(activity));
            // The extranet tab carries its own wrap-content ImageView that starts with the "off" icon.
            ImageView extranetIcon = new ImageView(activity);
            extranetIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            extranetIcon.setImageResource(R.mipmap.main_tab_extranet_off);
            // Tabs are added in the order home, search, extranet, world, user, which gives them
            // positions 0 to 4.
            TabLayout.Tab homeTab = tabLayout.newTab();
            homeTab.setIcon(R.mipmap.main_tab_home);
            tabLayout.addTab(homeTab);
            TabLayout.Tab searchTab = tabLayout.newTab();
            searchTab.setIcon(R.mipmap.main_tab_search);
            tabLayout.addTab(searchTab);
            TabLayout.Tab extranetTab = tabLayout.newTab();
            extranetTab.setCustomView(extranetIcon);
            tabLayout.addTab(extranetTab);
            TabLayout.Tab worldTab = tabLayout.newTab();
            worldTab.setIcon(R.mipmap.main_tab_search_world);
            tabLayout.addTab(worldTab);
            TabLayout.Tab userTab = tabLayout.newTab();
            userTab.setIcon(R.mipmap.main_tab_user);
            tabLayout.addTab(userTab);
            PagerTabListener tabListener = new PagerTabListener(activity, viewPager);
            tabLayout.addOnTabSelectedListener(tabListener);
        }
    }
}
