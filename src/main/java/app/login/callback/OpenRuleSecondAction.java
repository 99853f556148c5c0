package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.LoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import d.a.a.e.b_2;

/**
 * Opens RuleActivity with "type" 2, the same value ProtocolPrivacyAction sends. The event is
 * ignored.
 */
public final class OpenRuleSecondAction implements b_2 {
    public final LoginActivity activity;

    public OpenRuleSecondAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 2));
    }
}
