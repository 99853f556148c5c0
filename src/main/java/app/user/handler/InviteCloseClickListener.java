/*
 * Click listener that finishes the InviteFriendActivity it holds, closing the invite screen
 * whichever view triggered the click.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.InviteFriendActivity;

public final class InviteCloseClickListener implements View.OnClickListener {
    public final InviteFriendActivity act;

    public InviteCloseClickListener(InviteFriendActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        act.finish();
    }
}
