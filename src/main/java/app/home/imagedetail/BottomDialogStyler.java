package app.home.imagedetail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

/**
 * Styles a dialog as a bottom sheet, with full width, wrapped height and a bottom animation.
 */
public final class BottomDialogStyler implements Consumer {
  public static final BottomDialogStyler INSTANCE = new BottomDialogStyler();

  @Override
  public final void accept(Object p1) {
    Dialog dialog = (Dialog) p1;
    Window window = dialog.getWindow();
    // Color 0 is fully transparent, so only the dialog's layout draws.
    window.setBackgroundDrawable(new ColorDrawable(0));
    // 80 is Gravity.BOTTOM.
    window.setGravity(80);
    window.setLayout(-1, -2);
    window.setWindowAnimations(R.style.Dialog_anim_bottom);
  }
}
