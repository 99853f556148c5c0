package app.user.handler;

import com.torroro.lionmoe.view.user.DownRecordActivity;

/**
 * Download-record entry. openPage sends signed-out users to login instead.
 */
public final class DownRecordNavigator implements d.a.a.e.b_2 {

    public final UserFragment fragment;

    public DownRecordNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        UserFragment userFragment = this.fragment;
        e.h_2 event = (e.h_2) value;
        userFragment.openPage(DownRecordActivity.class);
    }
}
