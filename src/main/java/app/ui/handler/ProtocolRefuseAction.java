package app.ui.handler;

import com.torroro.lionmoe.view.main.MainActivity;

import d.a.a.e.b_2;

/**
 * Refusing closes the dialog and finishes its host, which must be a MainActivity or the cast
 * throws.
 */
public final class ProtocolRefuseAction implements b_2 {
    public final AgreeProtocolDialog host;

    public ProtocolRefuseAction(AgreeProtocolDialog host) {
        this.host = host;
    }

    @Override
    public final void accept(Object event) {
        host.z0(false, false);
        ((MainActivity) host.host).finish();
    }
}
