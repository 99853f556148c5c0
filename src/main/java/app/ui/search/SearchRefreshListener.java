/*
 * Pull-to-refresh handler that reloads page 1 of the search results with the fragment's current
 * keyword, keeping any active search.
 */
package app.ui.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	public final SearchFragment fragment;

	public SearchRefreshListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadSearchPage(1, fragment.keyword);
	}
}
