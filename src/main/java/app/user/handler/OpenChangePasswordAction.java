/*
 * Click consumer on the account safety screen that starts ChangePasswordActivity with an explicit
 * intent and no extras; the click value is ignored.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.ChangePasswordActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the change-password page from the account safety screen.
 */
public final class OpenChangePasswordAction implements Consumer {

    public final AccountSafetyActivity activity;

    public OpenChangePasswordAction(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        // The account safety activity is not finished, so it stays on the back stack under the new
        // page.
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

}
