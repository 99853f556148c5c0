/*
 * Click consumer on the account safety screen that starts CancelAccountActivity with an explicit
 * intent and no extras; the click value is ignored.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.CancelAccountActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the cancel-account page from the account safety screen.
 */
public final class OpenCancelAccountAction implements Consumer {

    public final AccountSafetyActivity activity;

    public OpenCancelAccountAction(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        // The account safety activity is not finished, so it stays on the back stack under the new
        // page.
        activity.startActivity(new Intent(activity, CancelAccountActivity.class));
    }

}
