/*
 * Installs the shared BackKeyListener on a Dialog passed as a plain Object; AgreeProtocolDialog
 * applies it so back cannot dismiss that dialog.
 */
package app.ui.handler;

import android.app.Dialog;

import java.util.function.Consumer;

public final class DialogBackKeyConsumer implements Consumer {
    public static final DialogBackKeyConsumer INSTANCE = new DialogBackKeyConsumer();

    @Override
    public final void accept(Object value) {
        Dialog dialog = (Dialog) value;
        dialog.setOnKeyListener(BackKeyListener.INSTANCE);
    }
}
