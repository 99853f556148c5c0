/*
 * Click listener that finishes the UserInfoActivity it holds, closing that screen whichever view
 * was clicked.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.UserInfoActivity;

public final class UserInfoCloseClickListener implements View.OnClickListener {
    public final UserInfoActivity act;

    public UserInfoCloseClickListener(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        act.finish();
    }
}
