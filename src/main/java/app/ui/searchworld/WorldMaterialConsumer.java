/*
 * Parses one decrypted page of world materials into the child fragment's adapter, setting hasMore
 * when exactly 20 items arrive. Page 1 is treated as a refresh of the items, and any later page is
 * appended.
 */
package app.ui.searchworld;

import app.ui.adapter.SearchWorldMaterialAdapter;
import com.google.gson.Gson;

import java.util.List;
import java.util.function.Consumer;

public final class WorldMaterialConsumer implements Consumer {

    public final SearchWorldChildFragment  fragment;
    public final int                       page;

    public WorldMaterialConsumer(SearchWorldChildFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void accept(Object o) {
        final List mList = (List) new Gson().fromJson((String) o, fragment.materialType);
        if (mList.size() == 20) fragment.hasMore = true;
        if (page == 1) {
            // Refresh
            final SearchWorldMaterialAdapter adapter = fragment.adapter;
            if (mList.size() != 0) {
                adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                adapter.baseData.clear();
            }
            adapter.baseData.addAll(mList);
            // The inserted range starts at the size before adding: after a refresh with 20 new
            // items it covers positions 0 to 19.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - mList.size(), mList.size());
        } else {
            // Load More
            final SearchWorldMaterialAdapter adapter = fragment.adapter;
            adapter.baseData.addAll(mList);
            // Appending 20 items to 40 existing ones notifies positions 40 to 59.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - mList.size(), mList.size());
        }
    }
}
