/*
 * Click listener that finishes the CreationActivity it holds, closing that screen whichever view
 * was clicked.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.CreationActivity;

public final class CreationCloseClickListener implements View.OnClickListener {
    public final CreationActivity act;

    public CreationCloseClickListener(CreationActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        act.finish();
    }
}
