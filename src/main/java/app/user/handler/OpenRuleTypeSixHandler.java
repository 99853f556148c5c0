/*
 * Click handler on SetUpActivity that opens RuleActivity with the int extra "type" set to 6. It
 * differs from OpenRuleHandler only in that value.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;
import com.torroro.lionmoe.view.user.SetUpActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class OpenRuleTypeSixHandler implements Consumer<Unit> {

    public final SetUpActivity activity;

    public OpenRuleTypeSixHandler(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Unit unit) {
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 6));
    }

}
