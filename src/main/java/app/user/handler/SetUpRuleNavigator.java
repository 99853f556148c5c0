/*
 * Consumer for a click on the settings screen that opens RuleActivity with the integer extra
 * "type" set to 2; the click value is ignored.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;
import com.torroro.lionmoe.view.user.SetUpActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class SetUpRuleNavigator implements Consumer {
    public final SetUpActivity act;

    public SetUpRuleNavigator(SetUpActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object click) {
        act.startActivity(new Intent(act, RuleActivity.class).putExtra("type", 2));
    }
}
