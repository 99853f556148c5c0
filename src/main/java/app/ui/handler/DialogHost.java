/*
 * Empty marker type; ProtocolRefuseAction casts the stored host to MainActivity.
 */
package app.ui.handler;

public interface DialogHost {
}
