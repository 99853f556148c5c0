/*
 * Click handler in UpdateAppDialog that asks the system to show the listing through an ACTION_VIEW
 * intent started from the dialog fragment.
 */
package app.ui.handler;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the store listing for com.torroro.lionmoe through a market: link.
 */
public final class MarketOpenAction implements Consumer {
    public final UpdateAppDialog host;

    public MarketOpenAction(UpdateAppDialog host) {
        this.host = host;
    }

    @Override
    public final void accept(Object event) {
        // If no app handles market: links, startActivity throws; the exception is caught and only
        // its stack trace is printed, so the click does nothing visible.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=com.torroro.lionmoe"));
            host.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
