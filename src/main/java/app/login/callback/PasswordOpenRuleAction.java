package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import d.a.a.e.b_2;

/**
 * Like OpenRuleFirstAction but started from PasswordLoginActivity. It opens RuleActivity with
 * "type" 1.
 */
public final class PasswordOpenRuleAction implements b_2 {
    public final PasswordLoginActivity activity;

    public PasswordOpenRuleAction(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 1));
    }
}
