/*
 * Opens the waiter page on a click by starting it directly from the fragment's context, without
 * the login and info checks that openPage applies.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.WaiterActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class WaiterNavigator implements Consumer {

    public final UserFragment fragment;

    public WaiterNavigator(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        fragment.startActivity(new Intent(fragment.context, WaiterActivity.class));
    }
}
