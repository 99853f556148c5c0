package app.home.imagedetail;

import android.view.View;

/**
 * Click handler for the collection dialog's close control; it dismisses the dialog.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
  public final SelectCollectionDialogFragment fragment;

  public DialogCloseClickListener(SelectCollectionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.dismiss();
  }
}
