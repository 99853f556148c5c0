/*
 * Styles a dialog's window as a bottom sheet: a transparent background, pinned to the bottom edge,
 * full screen width with content height, and the Dialog_anim_bottom window animation.
 */
package app.home.imagedetail;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class BottomDialogStyler implements Consumer {
  /**
   * A single shared instance is enough because accept keeps no state between dialogs.
   */
  public static final BottomDialogStyler INSTANCE = new BottomDialogStyler();

  @Override
  public final void accept(Object p1) {
    Dialog dialog = (Dialog) p1;
    Window window = dialog.getWindow();
    // A fully transparent background, so only the dialog's layout draws.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setGravity(Gravity.BOTTOM);
    // MATCH_PARENT width with WRAP_CONTENT height lets the sheet span the screen and grow only as
    // tall as its layout.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setWindowAnimations(R.style.Dialog_anim_bottom);
  }
}
