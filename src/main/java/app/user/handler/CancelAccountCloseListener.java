/*
 * Finishes the account-cancellation activity given at construction whenever the view it listens to
 * is clicked.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CancelAccountActivity;

public final class CancelAccountCloseListener implements View.OnClickListener {

    public final CancelAccountActivity activity;

    public CancelAccountCloseListener(CancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
