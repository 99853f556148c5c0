package app.ui.handler;

import android.content.Intent;
import android.net.Uri;

import d.a.a.e.b_2;

/**
 * Opens the store listing for com.torroro.lionmoe through a market: link.
 */
public final class MarketOpenAction implements b_2 {
    public final UpdateAppDialog host;

    public MarketOpenAction(UpdateAppDialog host) {
        this.host = host;
    }

    @Override
    public final void accept(Object event) {
        // Any exception while building or passing the intent is only printed, and the user gets no
        // message.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.torroro.lionmoe"));
            host.x0(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
