/*
 * Handles the home tab response. It converts the data into HttpBeanHomeTab objects and appends
 * them to the fragment's tabs list. It then adds a custom tab view to the TabLayout for each
 * entry, showing a round icon and the tab's name. TabSelectedUpdater later reads this tabs list by
 * tab position.
 */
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
import com.google.gson.Gson;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class HomeTabsLoader implements Consumer {
    public final HomeFragment fragment;

    public final Context context;

    public final TabLayout tabLayout;

    public HomeTabsLoader(HomeFragment fragment, Context context, TabLayout tabLayout) {
        this.fragment = fragment;
        this.context = context;
        this.tabLayout = tabLayout;
    }


    @Override
    public final void accept(Object value) {
        HttpBean bean = (HttpBean) value;
        Objects.requireNonNull(fragment);
        /*OnSuccess*/
        Log.i("--------------------", "Get Home Tab ---> SUCCESS");
        // The data is serialized back to JSON and parsed with fragment.tabType, which turns Gson's
        // generic maps into typed tab beans.
        String json = new Gson().toJson(bean.getData());
        List<HttpBeanHomeTab> tabs = (List<HttpBeanHomeTab>) new Gson().fromJson(json, fragment.tabType);
        fragment.tabs.addAll(tabs);

        // The loop walks the whole fragment.tabs list, not only the entries parsed from this
        // response.
        for (int i = 0; i < fragment.tabs.size(); i++) {
            View parentView = LayoutInflater.from(context)
                    .inflate(R.layout.item_first_tab, tabLayout, false);

            ImageView imageView = parentView.findViewById(R.id.itemFirstTab_img);
            TextView textView = parentView.findViewById(R.id.itemFirstTab_tv);

            /*Load the tab icon*/
            Glide.with(fragment).load(fragment.tabs.get(i).getIcon()).circleCrop().into(imageView);

            textView.setText(fragment.tabs.get(i).getName());

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(parentView);
            // Only the first tab added is selected.
            tabLayout.addTab(tab);
        }
    }

}
