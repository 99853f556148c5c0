/*
 * Runs a search when Enter is released in the keyword box: it drops focus, stores the text as the
 * fragment's keyword and loads page 1 with it.
 */
package app.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class SearchKeyListener implements View.OnKeyListener {

	public final SearchFragment	fragment;
	public final EditText		editText;

	public SearchKeyListener(SearchFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			editText.clearFocus();
			fragment.loadSearchPage(1, fragment.keyword = editText.getText().toString());
		}
		// Returning false leaves the key event unconsumed, so default key handling still runs.
		return false;
	}
}
