/*
 * Click listener that closes the ChangePhoneActivity it was given by calling finish; it holds no
 * other state.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.ChangePhoneActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final ChangePhoneActivity activity;

    public FinishClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
