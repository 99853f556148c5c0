/*
 * Resets the search: clears the stored keyword and the text box, then reloads page 1 with a null
 * keyword, so the request carries no content parameter.
 */
package app.ui.search;

import android.widget.EditText;

import java.util.function.Consumer;

public final class ClearSearchConsumer implements Consumer {

	public final SearchFragment	fragment;
	public final EditText		editText;

	public ClearSearchConsumer(SearchFragment fragment, EditText editText) {
		this.fragment = fragment;
		this.editText = editText;
	}

	@Override
	public final void accept(Object value) {
		fragment.keyword = null;
		editText.setText("");
		fragment.loadSearchPage(1, null);
	}
}
