/*
 * Hosts the main screen and loads three shared pieces of member data: user info, account info and
 * the first page of collections. Each loader sends the stored userId and token, maps the response
 * into its bean and posts it as a sticky EventBus event. Any screen can then read the latest copy
 * with getStickyEvent, or receive it when it registers. Loads are started by EventNotify events,
 * which arrive only while the activity is registered, between onCreate and onDestroy.
 * MainPagerAdapter holds five fragments for a ViewPager2.
 */
package com.torroro.lionmoe.view.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.extranet.ui.ExtranetFragment;
import app.home.imagedetail.HomeFragment;
import app.ui.handler.AgreeProtocolDialog;
import app.ui.handler.DialogHost;
import app.ui.handler.MainVersionCheckAction;
import app.ui.handler.RemoveAccountInfoConsumer;
import app.ui.handler.RemoveCollectionConsumer;
import app.ui.handler.RemoveUserInfoConsumer;
import app.ui.search.SearchFragment;
import app.ui.searchworld.SearchWorldFragment;
import app.user.handler.UserFragment;
import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import com.google.gson.Gson;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DialogHost, and this activity is what AgreeProtocolDialog receives as its argument
 * when onCreate shows it.
 */
public class MainActivity extends AppCompatActivity implements DialogHost {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager2 viewPager2 = findViewById(R.id.main_viewpager2);
        TabLayout tabLayout = findViewById(R.id.main_tabLayout);
        // Registration happens before any request starts, so onNotify receives EventNotify events
        // for the rest of the activity's life; onDestroy undoes it.
        EventBus.getDefault().register(MainActivity.this);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics gives the full display size including system bars. The results go into
        // static AppUtils fields, so they outlive this call.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        AppUtils.screenWidth = dm.widthPixels;
        AppUtils.screenHeight = dm.heightPixels;
        // The dialog is shown only when the flag is absent or false; this method never writes the
        // flag.
        SharedPreferences pref = getSharedPreferences("appManage", MODE_PRIVATE);
        boolean agree = pref.getBoolean("isAgreeProtocol", false);
        if (!agree) {
            new AgreeProtocolDialog(this).show(getSupportFragmentManager(), "agreeProtocolDialog");
        }
        // The version-check result goes to MainVersionCheckAction together with the pager and tab
        // layout; onCreate itself never sets an adapter on the pager.
        ApiClient.toSimpleObservable(this, ApiClient.apiService.getVersionControl())
                .subscribe(new MainVersionCheckAction(this, viewPager2, tabLayout))
                .isDisposed();
    }

    /**
     * Fetches page 1, with 20 entries, of the member's file list. Any error calls this method
     * again at once, so the request is sent again each time it fails.
     */
    public final void loadCollection() {
        HashMap<String, String> hashMap = Utils.mapOf2("pageNum", "1",
                "pageSize", "20");
        ApiClient.toSimpleObservable(MainActivity.this,
                ApiClient.apiService.queryMemberFileList(AppUtils.userId, AppUtils.token,
                        ApiClient.buildJsonBody(hashMap)))
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        loadCollection();
                    }

                    @Override
                    public void onNext(Object object) {
                        HttpBean httpBean = (HttpBean) object;
                        Log.i("--------------------", "Get My Collection ---> SUCCESS");
                        // Unlike the other two loaders, this turns the whole HttpBean, not just
                        // getData(), back into JSON. It then parses that JSON as
                        // HttpBeanCollection, and the Gson round trip turns the generic response
                        // into the typed bean.
                        String json = new Gson().toJson(httpBean);
                        HttpBeanCollection bean = Utils.readValue(json, HttpBeanCollection.class);
                        // postSticky replaces any earlier HttpBeanCollection, so readers see only
                        // the most recent one.
                        EventBus.getDefault().postSticky(bean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same pattern as loadCollection. It fetches member info, calls itself again on
     * error, and publishes the data part as a sticky HttpBeanUserInfo, which the account screens
     * read.
     */
    public final void loadUserInfo() {
        ApiClient.toSimpleObservable(MainActivity.this,
                ApiClient.apiService.getMemberInfo(AppUtils.userId, AppUtils.token))
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        loadUserInfo();
                    }

                    @Override
                    public void onNext(Object object) {
                        HttpBean httpBean = (HttpBean) object;
                        Log.i("--------------------", "Get UserInfo ---> SUCCESS");
                        String json = new Gson().toJson(httpBean.getData());
                        HttpBeanUserInfo bean = Utils.readValue(json, HttpBeanUserInfo.class);
                        EventBus.getDefault().postSticky(bean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the member account and publishes its data part as a sticky HttpBeanAccountInfo; on
     * error it calls itself again.
     */
    public final void loadAccountInfo() {
        ApiClient.toSimpleObservable(MainActivity.this,
                ApiClient.apiService.getMemberAccount(AppUtils.userId, AppUtils.token))
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        loadAccountInfo();
                    }

                    @Override
                    public void onNext(Object object) {
                        HttpBean httpBean = (HttpBean) object;
                        Log.i("--------------------", "Get AccountInfo ---> SUCCESS");
                        String json = new Gson().toJson(httpBean.getData());
                        HttpBeanAccountInfo bean = Utils.readValue(json, HttpBeanAccountInfo.class);
                        EventBus.getDefault().postSticky(bean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(MainActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventNotify eventNotify) {
        // Runs on the main thread. Type 0 reloads all three beans and types 1 to 3 reload one
        // each. The three requests of type 0 run on their own, so their sticky posts can arrive in
        // any order.
        switch (eventNotify.getType()) {
            case 0:
                loadUserInfo();
                loadAccountInfo();
                loadCollection();
                break;
            case 1:
                loadUserInfo();
                break;
            case 2:
                loadAccountInfo();
                break;
            case 3:
                loadCollection();
                break;
            // Type 5 removes whichever of the three values is currently held and skips any that is
            // missing. Types not listed, such as 4, do nothing here.
            case 5:
                Optional.ofNullable(EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class))
                        .ifPresent(RemoveUserInfoConsumer.INSTANCE);
                Optional.ofNullable(EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class))
                        .ifPresent(RemoveAccountInfoConsumer.INSTANCE);
                Optional.ofNullable(EventBus.getDefault().getStickyEvent(HttpBeanCollection.class))
                        .ifPresent(RemoveCollectionConsumer.INSTANCE);
                break;
        }
    }

    /**
     * Builds its five fragments once, in the constructor, in this order: home, search, extranet,
     * search world, user.
     */
    public static class MainPagerAdapter extends FragmentStateAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public MainPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments.add(new HomeFragment());
            fragments.add(new SearchFragment());
            fragments.add(new ExtranetFragment());
            fragments.add(new SearchWorldFragment());
            fragments.add(new UserFragment());
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than creating a new one. Position must be between
            // 0 and 4; any other value makes the list throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
