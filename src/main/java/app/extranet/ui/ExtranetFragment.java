/*
 * Builds the extranet screen. After inflating its layout, it starts two requests, handing each
 * callback the views and sizes it needs: one for the announcement page, handled by
 * NoticeLoadCallback, and one for page 1 of the foreign website directory, handled by
 * ExtranetLoadCallback. currentIndex and lastIndex are public so that AnnouncementTicker can
 * advance and record the shown announcement; both begin at DEFAULT_INDEX.
 */
package app.extranet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.fragment.app.Fragment;

import app.util2.ApiClient;
import app.util2.AppUtils;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanAnnouncement;
import com.torroro.lionmoe.bean.HttpBeanExtranet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ExtranetFragment extends Fragment {
    public int currentIndex = DEFAULT_INDEX;

    public int lastIndex = DEFAULT_INDEX;

    /**
     * The anonymous TypeToken subclasses keep the List element types at runtime, which Gson needs
     * to build typed lists instead of generic maps.
     */
    public final Type extranetType = new TypeToken<List<HttpBeanExtranet>>() {
    }.getType();
    public final Type announcementType = new TypeToken<List<HttpBeanAnnouncement>>() {
    }.getType();

    public static final int DEFAULT_INDEX = 0;

    public ExtranetFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extranet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = view.getContext();

        // Find Views
        ImageView bgImg = view.findViewById(R.id.extranet_img_bg);
        LinearLayout announcementLayout = view.findViewById(R.id.extranet_ll_announcement);
        TextSwitcher textSwitcher = view.findViewById(R.id.extranet_textSwitcher);
        Banner banner = view.findViewById(R.id.extranet_banner);
        TabLayout tabLayout = view.findViewById(R.id.extranet_tabLayout);

        // Load Announcements
        ApiClient.toSimpleObservable(context, ApiClient.apiService.getAnnouncementPage())
                .subscribe(new NoticeLoadCallback(this, announcementLayout, textSwitcher, context))
                .isDisposed();

        /*Calculation height*/
        int height;//表单总高度
        int sidePageWidth;//两侧页面宽度
        int pageMargin;//页面间距

        // This is integer arithmetic: the screen height minus the 60dp value is divided by 10
        // before multiplying by 7, giving 70% rounded down to whole tenths. With a height of 2000
        // and dpToPx returning 180, (2000 - 180) / 10 * 7 = 1274.
        height = ((AppUtils.screenHeight - AppUtils.dpToPx(context, 60)) / 10) * 7;
        // The side page width and the page margin are fractions of the screen width converted to
        // dp. A 1080px width gives 162px for the side pages and 54px for the margin, before conversion.
        sidePageWidth = AppUtils.pxToDp(context, (AppUtils.screenWidth / 20) * 3);
        // The width is divided by 20 before multiplying, so a 1090px width also gives 54 and 162.
        pageMargin = AppUtils.pxToDp(context, (AppUtils.screenWidth / 20) * 1);

        /*Size icons*/
        int smallIconSize = AppUtils.dpToPx(context, 30);
        int largeIconSize = AppUtils.dpToPx(context, 40);
        // These are square layout params for icons, 30dp and 40dp per side as converted by dpToPx,
        // and both are passed to ExtranetLoadCallback.
        LinearLayout.LayoutParams smallParams = new LinearLayout.LayoutParams(smallIconSize, smallIconSize);
        LinearLayout.LayoutParams largeParams = new LinearLayout.LayoutParams(largeIconSize, largeIconSize);

        /*Load Directory*/
        var requestBody = new HashMap<String, String>();
        // Only the first page of the directory is requested here.
        requestBody.put("pageNum", "1");
        ApiClient.toSimpleObservable(context,
                        ApiClient.apiService.getForeignWebsites(ApiClient.buildJsonBody(requestBody)))
                .subscribe(new ExtranetLoadCallback(this, height, banner, sidePageWidth, pageMargin,
                        context, smallParams, tabLayout, bgImg, largeParams))
                .isDisposed();
    }
}
