package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.WaiterActivity;

/**
 * Opens WaiterActivity directly, without openPage. No login or cached-info check applies here.
 */
public final class WaiterNavigator implements d.a.a.e.b_2 {

    public final UserFragment fragment;

    public WaiterNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        UserFragment userFragment = this.fragment;
        e.h_2 event = (e.h_2) value;
        userFragment.x0(new Intent(userFragment.context, WaiterActivity.class));
    }
}
