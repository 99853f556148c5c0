/*
 * Click listener that finishes the WithdrawActivity it holds, closing that screen whichever view
 * was clicked.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.WithdrawActivity;

public final class WithdrawCloseClickListener implements View.OnClickListener {
    public final WithdrawActivity act;

    public WithdrawCloseClickListener(WithdrawActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        act.finish();
    }
}
