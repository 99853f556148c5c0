package app.home.imagedetail;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

/**
 * Bottom-sheet styling: transparent background (color 0), gravity 80 (Gravity.BOTTOM), full width
 * (-1), wrapped height (-2).
 */
public final class DetailDialogStyler implements Consumer {
  public static final DetailDialogStyler INSTANCE = new DetailDialogStyler();

  @Override
  public final void accept(Object p1) {
    Dialog dialog = (Dialog) p1;
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(0));
    window.setGravity(80);
    window.setLayout(-1, -2);
    window.setWindowAnimations(R.style.Dialog_anim_bottom);
  }
}
