/*
 * Stateless consumer, shared through INSTANCE, that styles a dialog's window so that the area
 * outside the dialog's own layout stays see-through and the dialog spans the full screen width.
 */
package app.user.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import java.util.function.Consumer;

public final class DialogLayoutCallback implements Consumer {
    /**
     * One shared instance is enough because the class keeps no fields.
     */
    public static final DialogLayoutCallback INSTANCE = new DialogLayoutCallback();

    @Override
    public final void accept(Object value) {
        // The value must be a Dialog, or this cast throws ClassCastException.
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        // Transparent background, full width, wrapped height
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
