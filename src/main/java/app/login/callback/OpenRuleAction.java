/*
 * An RxJava consumer for the login screen: each event it receives, whatever its value, starts a
 * new RuleActivity from the held LoginActivity.
 */
package app.login.callback;

import android.content.Intent;

import com.torroro.lionmoe.view.login.LoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens RuleActivity with "type" 1, the same value ProtocolRuleAction and PasswordOpenRuleAction
 * send.
 */
public final class OpenRuleAction implements Consumer {
    public final LoginActivity activity;

    public OpenRuleAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        // Starting from the activity as the Context means no FLAG_ACTIVITY_NEW_TASK is needed.
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 1));
    }
}
