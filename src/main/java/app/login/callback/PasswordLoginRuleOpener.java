package app.login.callback;

import android.content.Intent;

import app.event.ClickEvent;
import app.rx.ActionConsumer;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import java.util.Objects;

/**
 * Opens RuleActivity with the int extra "type" set to 2, the same value CodeLoginAgreementOpener
 * passes. CodeLoginRuleOpener passes 1.
 */
public final class PasswordLoginRuleOpener implements ActionConsumer {

    public final PasswordLoginActivity activity;

    @Override
    public final void accept(Object it) {
        PasswordLoginActivity this_run = this.activity;
        ClickEvent it2 = (ClickEvent) it;
        Objects.requireNonNull(this_run);
        this_run.startActivity(new Intent(this_run, RuleActivity.class).putExtra("type", 2));
    }

    public PasswordLoginRuleOpener(PasswordLoginActivity passwordLoginActivity) {
        this.activity = passwordLoginActivity;
    }
}
