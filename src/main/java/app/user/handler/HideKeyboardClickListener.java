/*
 * Click listener that takes focus off the email field and hides the soft keyboard, using the root
 * layout's window token to identify the window.
 */
package app.user.handler;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final EditText emailInput;
    public final InputMethodManager inputMethodManager;
    public final ConstraintLayout rootLayout;

    @Override
    public final void onClick(View view) {
        // Clearing focus first means the field no longer holds focus once the keyboard is gone.
        emailInput.clearFocus();
        // Flag 0 requests hiding with no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    public HideKeyboardClickListener(EditText emailInput, InputMethodManager inputMethodManager, ConstraintLayout rootLayout) {
        super();
        this.emailInput = emailInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
    }
}
