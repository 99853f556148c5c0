package app.user.handler;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class BottomDialogStyler implements Consumer {
    public static final BottomDialogStyler INSTANCE = new BottomDialogStyler();

    @Override
    public final void accept(Object value) {
        Dialog dialog = (Dialog) value;
        Window window = dialog.getWindow();
        // Transparent, full-width dialog anchored to the bottom
        window.setBackgroundDrawable(new ColorDrawable(0));
        // 80 is Gravity.BOTTOM. Below, -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        window.setGravity(80);
        window.setLayout(-1, -2);
        window.setWindowAnimations(R.style.Dialog_anim_bottom);
    }
}
