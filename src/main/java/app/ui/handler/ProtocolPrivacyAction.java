package app.ui.handler;

import android.content.Context;
import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;

import d.a.a.e.b_2;

/**
 * Passes an intent for RuleActivity with "type" 2 to the host dialog's x0, matching
 * OpenRuleSecondAction.
 */
public final class ProtocolPrivacyAction implements b_2 {
    public final AgreeProtocolDialog host;
    public final Context context;

    public ProtocolPrivacyAction(AgreeProtocolDialog host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void accept(Object event) {
        host.x0(new Intent(context, RuleActivity.class).putExtra("type", 2));
    }
}
