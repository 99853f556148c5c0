/*
 * Puts the captured keyword into the request map as the "content" entry; SearchFragment runs it
 * only when the keyword is non-null.
 */
package app.ui.search;

import java.util.HashMap;
import java.util.function.Consumer;

public final class KeywordParamConsumer implements Consumer {

	public final HashMap	params;
	public final String		keyword;

	public KeywordParamConsumer(HashMap params, String keyword) {
		this.params = params;
		this.keyword = keyword;
	}

	@Override
	public final void accept(Object value) {
		params.put("content", keyword);
	}
}
