/*
 * Makes a dialog's window fill the screen, with a white background, match-parent width and height,
 * and the bottom animation style. AgreeProtocolDialog runs it from onStart, after the window
 * exists.
 */
package app.ui.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class DialogFullscreenSetup implements Consumer {
    public static final DialogFullscreenSetup INSTANCE = new DialogFullscreenSetup();

    @Override
    public final void accept(Object value) {
        // An argument that is not a Dialog throws ClassCastException.
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.Dialog_anim_bottom);
    }
}
