/*
 * Click listener that closes the ChangeEmailActivity it holds by calling finish(); the clicked
 * view is not used.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.ChangeEmailActivity;

public final class EmailCloseListener implements View.OnClickListener {
    public final ChangeEmailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public EmailCloseListener(ChangeEmailActivity activity) {
        super();
        this.activity = activity;
    }
}
