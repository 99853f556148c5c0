/*
 * Refusing the protocol closes the dialog and then finishes its host, which must be a MainActivity
 * or the cast throws ClassCastException.
 */
package app.ui.handler;

import com.torroro.lionmoe.view.main.MainActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProtocolRefuseAction implements Consumer {
    public final AgreeProtocolDialog host;

    public ProtocolRefuseAction(AgreeProtocolDialog host) {
        this.host = host;
    }

    @Override
    public final void accept(Object event) {
        host.dismiss();
        ((MainActivity) host.host).finish();
    }
}
