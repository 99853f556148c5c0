/*
 * Stateless styler, shared through INSTANCE, that makes a dialog's window transparent behind its
 * content and as wide as its parent.
 */
package app.user.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import java.util.function.Consumer;

public final class DialogWindowStyler implements Consumer<Dialog> {

    public static final DialogWindowStyler INSTANCE = new DialogWindowStyler();

    @Override
    public void accept(Dialog dialog) {
        Window window = dialog.getWindow();
        // The background is transparent, so only the dialog's own layout shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width matches the parent while the height wraps the content, so the dialog spans
        // edge to edge at its natural height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
