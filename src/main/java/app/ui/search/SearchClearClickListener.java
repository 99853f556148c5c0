/*
 * Handles the cancel button of the search screen. It always drops focus and hides the soft
 * keyboard; only when the fragment holds a keyword does it run ClearSearchConsumer to empty the
 * box and reload page 1.
 */
package app.ui.search;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Optional;

public final class SearchClearClickListener implements View.OnClickListener {

	public final SearchFragment		fragment;
	public final EditText			editText;
	public final InputMethodManager	inputManager;

	public SearchClearClickListener(SearchFragment fragment, EditText editText, InputMethodManager inputManager) {
		this.fragment = fragment;
		this.editText = editText;
		this.inputManager = inputManager;
	}

	@Override
	public final void onClick(View v) {
		editText.clearFocus();
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		Optional.ofNullable(fragment.keyword).ifPresent(new ClearSearchConsumer(fragment, editText));
	}
}
