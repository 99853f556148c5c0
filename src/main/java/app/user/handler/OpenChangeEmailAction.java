/*
 * Click consumer on the account safety screen that starts ChangeEmailActivity with an explicit
 * intent and no extras; the click value is ignored.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.ChangeEmailActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the change-email page from the account safety screen.
 */
public final class OpenChangeEmailAction implements Consumer {

    public final AccountSafetyActivity activity;

    public OpenChangeEmailAction(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        Intent intent = new Intent(activity, ChangeEmailActivity.class);
        // The calling activity is left running, so going back returns to the account safety
        // screen.
        activity.startActivity(intent);
    }

}
