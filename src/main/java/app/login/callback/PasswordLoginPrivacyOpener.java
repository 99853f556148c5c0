package app.login.callback;

import android.content.Intent;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import java.util.Objects;

/**
 * Opens RuleActivity with the int extra "type" set to 2, the same value CodeLoginPrivacyOpener
 * passes. CodeLoginRuleOpener passes 1.
 */
public final class PasswordLoginPrivacyOpener implements Consumer {

    public final PasswordLoginActivity activity;

    @Override
    public final void accept(Object it) {
        PasswordLoginActivity this_run = this.activity;
        Unit it2 = (Unit) it;
        Objects.requireNonNull(this_run);
        this_run.startActivity(new Intent(this_run, RuleActivity.class).putExtra("type", 2));
    }

    public PasswordLoginPrivacyOpener(PasswordLoginActivity passwordLoginActivity) {
        this.activity = passwordLoginActivity;
    }
}
