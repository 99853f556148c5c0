/*
 * Click listener for the bind-phone screen that takes focus away from the phone and code fields
 * and then hides the soft keyboard.
 */
package app.login.callback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BindPhoneHideKeyboardClick implements View.OnClickListener {

    public final EditText phoneInput;

    public final EditText codeInput;

    public final InputMethodManager inputMethodManager;

    public final ConstraintLayout rootLayout;

    @Override
    public final void onClick(View view) {
        phoneInput.clearFocus();
        codeInput.clearFocus();
        // The root layout's window token picks the window whose keyboard is closed. Flag 0 asks
        // for no special hide behavior.
        inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
    }

    public BindPhoneHideKeyboardClick(EditText phoneInput, EditText codeInput, InputMethodManager inputMethodManager, ConstraintLayout rootLayout) {
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.inputMethodManager = inputMethodManager;
        this.rootLayout = rootLayout;
    }
}
