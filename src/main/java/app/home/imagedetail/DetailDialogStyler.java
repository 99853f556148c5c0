/*
 * Applies bottom-sheet styling to a dialog's window, with the same four settings in the same order
 * as BottomDialogStyler, through one shared stateless instance.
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

/**
 * Bottom-sheet styling: transparent background, bottom gravity, full width, wrapped height.
 */
public final class DetailDialogStyler implements Consumer {
  public static final DetailDialogStyler INSTANCE = new DetailDialogStyler();

  @Override
  public final void accept(Object p1) {
    Dialog dialog = (Dialog) p1;
    Window window = dialog.getWindow();
    // A transparent background lets rounded or inset corners in the dialog layout show through.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // The animation style resource sets how the window enters and leaves.
    window.setWindowAnimations(R.style.Dialog_anim_bottom);
  }
}
