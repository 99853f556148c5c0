/*
 * A stateless consumer that styles a Dialog's window when it is handed the dialog; an argument
 * that is not a Dialog makes the cast throw ClassCastException.
 */
package app.ui.handler;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

/**
 * Same window setup as DialogFullscreenSetup: full-screen, white background and the
 * Dialog_anim_bottom animation.
 */
public final class UpdateDialogWindowSetup implements Consumer {
    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    public static final UpdateDialogWindowSetup INSTANCE = new UpdateDialogWindowSetup();

    @Override
    public final void accept(Object value) {
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the style resource id is set here; the enter and exit animations come from
        // R.style.Dialog_anim_bottom.
        window.setWindowAnimations(R.style.Dialog_anim_bottom);
    }
}
