package app.extranet.ui;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.adapter.ExtranetBannerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanExtranet;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Puts the sites into the banner (one page each, with the neighbouring pages showing at the sides)
 * and into the tabs below it (one icon each, larger while selected). Selecting a tab turns the
 * banner to that site and shows the site's background; turning the banner selects its tab.
 */
public final class ExtranetLoadCallback implements Consumer {
    public final ExtranetFragment fragment;
    /** Banner height in px. */
    public final int height;
    public final Banner banner;
    /** Width in dp of the neighbouring pages showing at each side of the banner. */
    public final int sidePageWidth;
    /** Space in dp between two banner pages. */
    public final int pageMargin;
    public final Context context;
    public final LinearLayout.LayoutParams smallParams;
    public final TabLayout tabLayout;
    public final ImageView bgImg;
    public final LinearLayout.LayoutParams largeParams;

    public ExtranetLoadCallback(ExtranetFragment fragment, int height, Banner banner, int sidePageWidth,
                                int pageMargin, Context context, LinearLayout.LayoutParams smallParams,
                                TabLayout tabLayout, ImageView bgImg, LinearLayout.LayoutParams largeParams) {
        this.fragment = fragment;
        this.height = height;
        this.banner = banner;
        this.sidePageWidth = sidePageWidth;
        this.pageMargin = pageMargin;
        this.context = context;
        this.smallParams = smallParams;
        this.tabLayout = tabLayout;
        this.bgImg = bgImg;
        this.largeParams = largeParams;
    }

    @Override
    public final void accept(Object o) {
        Log.i("--------------------", "Get Foreign Websites ---> SUCCESS");
        String json = new Gson().toJson(((HttpBean) o).getData());
        List<HttpBeanExtranet> sites = new Gson().fromJson(json, fragment.extranetType);

        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = height;
        banner.setLayoutParams(bannerParams);
        banner.setBannerGalleryEffect(sidePageWidth, pageMargin);
        banner.setAdapter(new ExtranetBannerAdapter(sites, context));

        // added before the tabs, so the first tab's selection is handled too
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().setLayoutParams(largeParams);
                // an endless banner has one extra page before the first site
                banner.setCurrentItem(banner.isInfiniteLoop() ? tab.getPosition() + 1 : tab.getPosition());
                Glide.with(context).load(sites.get(tab.getPosition()).getBackground()).into(bgImg);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().setLayoutParams(smallParams);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (HttpBeanExtranet site : sites) {
            ImageView icon = new ImageView(context);
            icon.setLayoutParams(smallParams);
            Glide.with(context).load(site.getIconRound()).circleCrop().into(icon);
            tabLayout.addTab(tabLayout.newTab().setCustomView(icon));
        }
        // the banner reports the site's own position
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
