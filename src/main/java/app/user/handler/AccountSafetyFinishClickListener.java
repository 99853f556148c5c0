/*
 * Click listener that closes the AccountSafetyActivity it was built with by calling finish on it;
 * it holds no other state.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;

public final class AccountSafetyFinishClickListener implements View.OnClickListener {
    public final AccountSafetyActivity activity;

    public AccountSafetyFinishClickListener(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
