package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;
import com.torroro.lionmoe.view.user.SetUpActivity;
import d.a.a.e.b_2;
import e.h_2;

public final class OpenRuleHandler implements b_2<h_2> {

    public final SetUpActivity activity;

    public OpenRuleHandler(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(h_2 unit) {
        // The "type" extra is always 1 here; OpenRuleTypeSixHandler opens the same activity with
        // 6.
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 1));
    }

}
