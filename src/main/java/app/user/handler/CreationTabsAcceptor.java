/*
 * Fills the upload screen's tab bar from the home-tabs response. The data is round-tripped through
 * Gson into the activity's listType and stored in activity.homeTabs, then one tab per entry is
 * appended with the entry's name as its text.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.CreationUploadActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class CreationTabsAcceptor implements Consumer {

    public final CreationUploadActivity activity;

    public final TabLayout tabLayout;

    public CreationTabsAcceptor(CreationUploadActivity activity, TabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void accept(Object value) {
        HttpBean httpBean = (HttpBean) value;
        Log.i("--------------------", "Get Home Tab ---> SUCCESS");
        String json = new Gson().toJson(httpBean.getData());
        activity.homeTabs = (List) new Gson().fromJson(json, activity.listType);
        // Tabs are added in list order, so tab index i matches homeTabs entry i.
        for (int i = 0; i < activity.homeTabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(activity.homeTabs.get(i).getName());
            // The tab's id is kept as its tag, so the selected tab can be mapped back to its
            // category.
            tab.setTag(activity.homeTabs.get(i).getId());
            tabLayout.addTab(tab);
        }
    }
}
