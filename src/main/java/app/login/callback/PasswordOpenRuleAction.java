/*
 * Click handler on the password login screen; the event is ignored, and the password screen is not
 * finished, so leaving RuleActivity lands back on it.
 */
package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Like OpenRuleAction but started from PasswordLoginActivity. It opens RuleActivity with
 * "type" 1.
 */
public final class PasswordOpenRuleAction implements Consumer {
    public final PasswordLoginActivity activity;

    public PasswordOpenRuleAction(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 1));
    }
}
