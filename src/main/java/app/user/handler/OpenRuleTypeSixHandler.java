package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;
import com.torroro.lionmoe.view.user.SetUpActivity;
import d.a.a.e.b_2;
import e.h_2;

public final class OpenRuleTypeSixHandler implements b_2<h_2> {

    public final SetUpActivity activity;

    public OpenRuleTypeSixHandler(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(h_2 unit) {
        // Same as OpenRuleHandler, but "type" is always 6.
        activity.startActivity(new Intent(activity, RuleActivity.class).putExtra("type", 6));
    }

}
