package app.login.callback;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

/**
 * Opens RuleActivity with the int extra "type" set to 2, the same value CodeLoginPrivacyOpener
 * passes. CodeLoginRuleOpener passes 1.
 */
public final class PasswordLoginPrivacyOpener implements Consumer {

    public final PasswordLoginActivity activity;

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 2));
    }

    public PasswordLoginPrivacyOpener(PasswordLoginActivity passwordLoginActivity) {
        this.activity = passwordLoginActivity;
    }
}
