/*
 * Cycles announcement titles through a TextSwitcher on a countdown timer that restarts itself when
 * it finishes. Each tick shows the title at the fragment's currentIndex, records that index in
 * lastIndex, then advances currentIndex, wrapping to 0 past the last item. The position therefore
 * lives on ExtranetFragment rather than in the timer, and the list must be non-empty for get to
 * succeed.
 */
package app.extranet.ui;

import android.os.CountDownTimer;
import android.widget.TextSwitcher;

import com.torroro.lionmoe.bean.HttpBeanAnnouncement;

import java.util.List;

public class AnnouncementTicker extends CountDownTimer {
    public final ExtranetFragment fragment;
    public final TextSwitcher switcher;
    public final List announcements;

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.lastIndex = fragment.currentIndex;
        // set textSwitcher text
        switcher.setText(((HttpBeanAnnouncement) announcements.get(fragment.lastIndex)).getTitle());
        // currentIndex plus one
        if (++fragment.currentIndex > announcements.size() - 1) {
            fragment.currentIndex = 0;
        }
    }

    public AnnouncementTicker(ExtranetFragment fragment, long millisInFuture, long countDownInterval,
                              TextSwitcher switcher, List announcements) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.switcher = switcher;
        this.announcements = announcements;
    }

    @Override
    public void onFinish() {
        // Restarting from onFinish keeps the rotation going until the timer is cancelled.
        start();
    }
}
