/*
 * Click listener that closes the SetUpActivity it holds by calling finish, with no other effect.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.SetUpActivity;

public final class SetUpFinishClickListener implements View.OnClickListener {

    public final SetUpActivity activity;

    public SetUpFinishClickListener(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
