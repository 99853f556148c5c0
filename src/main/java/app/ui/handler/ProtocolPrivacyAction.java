package app.ui.handler;

import android.content.Context;
import android.content.Intent;

import com.torroro.lionmoe.view.main.RuleActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes an intent for RuleActivity with "type" 2 to the host dialog's startActivity, matching
 * OpenPrivacyAction.
 */
public final class ProtocolPrivacyAction implements Consumer {
    public final AgreeProtocolDialog host;
    public final Context context;

    public ProtocolPrivacyAction(AgreeProtocolDialog host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final void accept(Object event) {
        host.startActivity(new Intent(context, RuleActivity.class).putExtra("type", 2));
    }
}
