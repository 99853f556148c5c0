/*
 * Finishes RuleActivity on any click, which returns to whatever screen opened it, such as a login
 * page.
 */
package app.ui.handler;

import android.view.View;

import com.torroro.lionmoe.view.main.RuleActivity;

public final class RuleCloseClickListener implements View.OnClickListener {
    public final RuleActivity activity;

    public RuleCloseClickListener(RuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
