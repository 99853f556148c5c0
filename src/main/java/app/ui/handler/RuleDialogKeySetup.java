package app.ui.handler;

import android.app.Dialog;

import java.util.function.Consumer;

/**
 * Installs RuleDialogBackKeyListener so the back key is consumed for this dialog.
 */
public final class RuleDialogKeySetup implements Consumer {
    public static final RuleDialogKeySetup INSTANCE = new RuleDialogKeySetup();

    @Override
    public final void accept(Object x_) {
        Dialog dialog = (Dialog) x_;
        dialog.setOnKeyListener(RuleDialogBackKeyListener.INSTANCE);
    }
}
