/*
 * Opens the download-record page on a click through UserFragment.openPage, which sends the user to
 * login or refetches missing info first when needed.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.DownRecordActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class DownRecordNavigator implements Consumer {

    public final UserFragment fragment;

    public DownRecordNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        fragment.openPage(DownRecordActivity.class);
    }
}
