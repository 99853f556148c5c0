/*
 * Dismisses the soft keyboard when its view is clicked: both login fields lose focus and the input
 * method is closed through the root layout's window token, so a tap on empty space ends text
 * entry.
 */
package app.login.callback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HideKeyboardClickListener implements View.OnClickListener {
    public final EditText phoneInput;
    public final EditText passwordInput;
    public final InputMethodManager inputMethodManager;
    public final ConstraintLayout rootLayout;

    public HideKeyboardClickListener(
            EditText phoneInput,
            EditText passwordInput,
            InputMethodManager inputMethodManager,
            ConstraintLayout rootLayout
    ) {
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
    }

    @Override
    public final void onClick(View v) {
        // Focus is cleared before hiding, so neither field keeps an active cursor once the
        // keyboard is gone.
        phoneInput.clearFocus();
        passwordInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }
}
