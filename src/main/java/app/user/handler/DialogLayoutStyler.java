/*
 * Stateless styler that gives a Dialog's window a transparent background in place of the default
 * one and sizes the window to full width with a content-wrapping height.
 */
package app.user.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import java.util.function.Consumer;

public final class DialogLayoutStyler implements Consumer {
    public static final DialogLayoutStyler INSTANCE = new DialogLayoutStyler();

    @Override
    public final void accept(Object value) {
        // value must be a Dialog; any other type throws ClassCastException.
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
