package app.login.callback;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;
import com.torroro.lionmoe.view.login.CodeLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

/**
 * Opens RuleActivity with "type" 2, the same value PasswordLoginPrivacyOpener passes.
 * CodeLoginRuleOpener on this screen passes 1.
 */
public final class CodeLoginPrivacyOpener implements Consumer {

    public final CodeLoginActivity activity;

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 2));
    }

    public CodeLoginPrivacyOpener(CodeLoginActivity codeLoginActivity) {
        this.activity = codeLoginActivity;
    }
}
