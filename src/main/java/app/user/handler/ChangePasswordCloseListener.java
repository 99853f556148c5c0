/*
 * Click listener that closes the ChangePasswordActivity it holds by calling finish(); the clicked
 * view is not read, so any close control can use it.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.ChangePasswordActivity;

public final class ChangePasswordCloseListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ChangePasswordCloseListener(ChangePasswordActivity activity) {
        super();
        this.activity = activity;
    }
}
