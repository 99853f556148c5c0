package app.extranet.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torroro.lionmoe.bean.HttpBean;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Puts the announcements into the ticker: one title at a time, each for three seconds. Without
 * announcements the announcement row is hidden.
 */
public final class NoticeLoadCallback implements Consumer {
    public static final long INTERVAL = 3000;

    public final ExtranetFragment fragment;
    public final LinearLayout announcementLayout;
    public final TextSwitcher textSwitcher;
    public final Context context;

    public NoticeLoadCallback(ExtranetFragment fragment, LinearLayout announcementLayout,
                              TextSwitcher textSwitcher, Context context) {
        this.fragment = fragment;
        this.announcementLayout = announcementLayout;
        this.textSwitcher = textSwitcher;
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        Log.i("--------------------", "Get Announcement ---> SUCCESS");
        String json = new Gson().toJson(((HttpBean) o).getData());
        List announcements = (List) new Gson().fromJson(json, fragment.announcementType);
        // AnnouncementTicker needs at least one announcement
        if (announcements == null || announcements.isEmpty()) {
            announcementLayout.setVisibility(View.GONE);
            return;
        }
        announcementLayout.setVisibility(View.VISIBLE);
        textSwitcher.setFactory(() -> {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            return textView;
        });
        // the ticker restarts itself when it finishes, so it keeps cycling
        new AnnouncementTicker(fragment, INTERVAL * announcements.size(), INTERVAL, textSwitcher, announcements).start();
    }
}
