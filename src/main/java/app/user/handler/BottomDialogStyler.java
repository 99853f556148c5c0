/*
 * Stateless styler for a Dialog's window. It makes the window background transparent, pins the
 * window to the bottom edge, stretches it to full width with content height, and sets the bottom
 * animation style.
 */
package app.user.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class BottomDialogStyler implements Consumer {
    public static final BottomDialogStyler INSTANCE = new BottomDialogStyler();

    @Override
    public final void accept(Object value) {
        // value must be a Dialog that has a window; any other type throws ClassCastException.
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        // Transparent, full-width dialog anchored to the bottom
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.Dialog_anim_bottom);
    }
}
