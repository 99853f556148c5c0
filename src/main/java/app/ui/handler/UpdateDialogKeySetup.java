package app.ui.handler;

import android.app.Dialog;

import java.util.function.Consumer;

/**
 * Installs UpdateDialogBackKeyListener so the back key is consumed for this dialog.
 */
public final class UpdateDialogKeySetup implements Consumer {
    public static final UpdateDialogKeySetup INSTANCE = new UpdateDialogKeySetup();

    @Override
    public final void accept(Object value) {
        Dialog dialog = (Dialog) value;
        dialog.setOnKeyListener(UpdateDialogBackKeyListener.INSTANCE);
    }
}
