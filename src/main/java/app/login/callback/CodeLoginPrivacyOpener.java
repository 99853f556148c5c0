package app.login.callback;

import android.content.Intent;

import kotlin.Unit;
import io.reactivex.rxjava3.functions.Consumer;
import com.torroro.lionmoe.view.login.CodeLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import java.util.Objects;

/**
 * Opens RuleActivity with "type" 2, the same value PasswordLoginPrivacyOpener passes.
 * CodeLoginRuleOpener on this screen passes 1.
 */
public final class CodeLoginPrivacyOpener implements Consumer {

    public final CodeLoginActivity activity;

    @Override
    public final void accept(Object it) {
        CodeLoginActivity this_run = this.activity;
        Unit it2 = (Unit) it;
        Objects.requireNonNull(this_run);
        this_run.startActivity(new Intent(this_run, RuleActivity.class).putExtra("type", 2));
    }

    public CodeLoginPrivacyOpener(CodeLoginActivity codeLoginActivity) {
        this.activity = codeLoginActivity;
    }
}
