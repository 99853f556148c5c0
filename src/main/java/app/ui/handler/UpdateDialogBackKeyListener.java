/*
 * Returns true for the back key, so a dialog using this listener stays open; any other key returns
 * false and is handled normally.
 */
package app.ui.handler;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class UpdateDialogBackKeyListener implements DialogInterface.OnKeyListener {
    public static final UpdateDialogBackKeyListener INSTANCE = new UpdateDialogBackKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
