package app.home.imagedetail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanHomeTab;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

/**
 * Handles the home tab response: it stores the parsed tabs and adds one custom tab view per entry
 * to tabLayout.
 */
public final class HomeTabsLoader implements io.reactivex.rxjava3.functions.Consumer {
    public final HomeFragment fragment;

    public final Context context;

    public final TabLayout tabLayout;

    public HomeTabsLoader(HomeFragment fragment, Context context, TabLayout tabLayout) {
        this.fragment = fragment;
        this.context = context;
        this.tabLayout = tabLayout;
    }


    @Override
    public final void accept(Object rbObj) {
        HomeFragment homeFragment = this.fragment;
        Context context = this.context;
        TabLayout tabLayout = this.tabLayout;
        HttpBean rb = (HttpBean) rbObj;
        Objects.requireNonNull(homeFragment);
        /*OnSuccess*/
        Log.i("--------------------", "Get Home Tab ---> SUCCESS");
        // The data is serialised back to JSON and parsed again with tabType to get a typed list.
        String json = new com.google.gson.Gson().toJson(rb.getData());
        List<HttpBeanHomeTab> tabs = (List<HttpBeanHomeTab>) new com.google.gson.Gson().fromJson(json, homeFragment.tabType);
        // Appends to tabs. The loop below builds a view for every entry held, including any added
        // earlier.
        homeFragment.tabs.addAll(tabs);

        for (int i = 0; i < homeFragment.tabs.size(); i++) {
            View parentView = LayoutInflater.from(context)
                    .inflate(R.layout.item_first_tab, tabLayout, false);

            ImageView imageView = parentView.findViewById(R.id.itemFirstTab_img);
            TextView textView = parentView.findViewById(R.id.itemFirstTab_tv);

            /*Load the tab icon*/
            c.d.a.n.p imgRq = c.d.a.b_2.c(homeFragment.l());
            Objects.requireNonNull(imgRq);
            // l() must be non-null here, otherwise this message is thrown.
            Objects.requireNonNull(homeFragment.l(),
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
            c.d.a.i_2 requestManager;
            // When this check holds, the image request is tied to the application context instead
            // of the fragment.
            if (c.d.a.s.j.h()) {
                requestManager = imgRq.b(homeFragment.l().getApplicationContext());
            } else {
                if (homeFragment.g() != null) {
                    imgRq.g.a(homeFragment.g());
                }
                b.l.b.c0 fm = homeFragment.j();
                Context c = homeFragment.l();
                /*Judging Fragment*/
                boolean isParentVisible;
                if (homeFragment.E() && !homeFragment.A) {
                    View hostView = homeFragment.G;
                    /*Judging whether a fragment is visible to a user*/

                    isParentVisible = hostView != null
                            && hostView.getWindowToken() != null
                            && homeFragment.G.getVisibility() == View.VISIBLE;
                } else {
                    isParentVisible = false;
                }
                requestManager = imgRq.g(c, fm, homeFragment, isParentVisible);
            }
            requestManager.n(homeFragment.tabs.get(i).getIcon()).b().D(imageView);

            textView.setText(homeFragment.tabs.get(i).getName());

            TabLayout.g_2 fi = tabLayout.h();
            fi.f = parentView;
            fi.d();
            // The second argument is true only while c_4 is empty.
            tabLayout.a(fi, tabLayout.c_4.isEmpty());
        }
    }

}
