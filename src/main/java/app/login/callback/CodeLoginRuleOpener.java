package app.login.callback;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;
import com.torroro.lionmoe.view.login.CodeLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

/**
 * Opens RuleActivity with "type" 1. The privacy opener on this screen passes 2, so the two
 * values must stay distinct.
 */
public final class CodeLoginRuleOpener implements Consumer {

    public final CodeLoginActivity activity;

    @Override
    public final void accept(Object event) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 1));
    }

    public CodeLoginRuleOpener(CodeLoginActivity codeLoginActivity) {
        this.activity = codeLoginActivity;
    }
}
