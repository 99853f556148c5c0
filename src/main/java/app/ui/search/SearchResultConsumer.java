/*
 * Parses one decrypted page of search results into the fragment's adapter. A page-1 response
 * replaces all items; any later page is appended with an insert notice covering only the new rows.
 */
package app.ui.search;

import app.ui.adapter.SearchMaterialAdapter;
import com.google.gson.Gson;

import java.util.List;
import java.util.function.Consumer;

public final class SearchResultConsumer implements Consumer {

	public final SearchFragment	fragment;
	public final int			pageNum;

	public SearchResultConsumer(SearchFragment fragment, int pageNum) {
		this.fragment = fragment;
		this.pageNum = pageNum;
	}

	@Override
	public final void accept(Object value) {
		final List mList = (List) new Gson().fromJson((String) value, fragment.listType);
		// Only an exactly full page of 20 re-enables paging; loadSearchPage cleared hasMore before
		// the request.
		if (mList.size() == 20) fragment.hasMore = true;
		// pageNum is the requested page number. Page 1 replaces the list, and any other page
		// appends to it.
		if (pageNum == 1) {
			// Refresh
			final SearchMaterialAdapter adapter = fragment.adapter;
			if (adapter.items.size() != 0) {
				adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
				adapter.items.clear();
			}
			adapter.items.addAll(mList);
			adapter.notifyItemRangeInserted(0, adapter.getItemCount());
		} else {
			// Load More
			final SearchMaterialAdapter adapter = fragment.adapter;
			adapter.items.addAll(mList);
			// New rows start at the old size: 40 items plus 20 gives 60, so the range is positions
			// 40 to 59.
			adapter.notifyItemRangeInserted(adapter.getItemCount() - mList.size(), mList.size());
		}
	}
}
