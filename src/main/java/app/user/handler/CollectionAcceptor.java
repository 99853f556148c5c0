/*
 * Turns the favorites response into the collection list. The generic HttpBean is re-serialized
 * with Gson and read back as HttpBeanCollection, and a placeholder entry with memberId 0 is
 * appended. The adapter's items are then replaced, and any running pull-to-refresh spinner is
 * stopped.
 */
package app.user.handler;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapter.CollectionAdapter;
import app.util.Utils;

import com.google.gson.Gson;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.view.user.CollectionActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class CollectionAcceptor implements Consumer {

    public final CollectionActivity activity;

    public CollectionAcceptor(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        HttpBean bean = (HttpBean) value;
        Log.i("--------------------", "Get My Collection ---> SUCCESS");
        // Round-tripping through JSON converts the generic response data into typed DataDTO
        // objects.
        Gson gson = new Gson();
        List<HttpBeanCollection.DataDTO> data = ((HttpBeanCollection) Utils.readValue(
                gson.toJson(bean),
                HttpBeanCollection.class)).getData();
        // Appended after the real entries, so the list always ends with this extra item; with an
        // empty response the adapter holds just this one.
        HttpBeanCollection.DataDTO footer = new HttpBeanCollection.DataDTO();
        footer.setMemberId(0);
        data.add(footer);
        CollectionAdapter collectionAdapter = activity.adapter;
        // Removal is notified with the old item count before clearing, then the new range is
        // notified as inserted after addAll.
        if (collectionAdapter.items.size() != 0) {
            collectionAdapter.notifyItemRangeRemoved(0, collectionAdapter.getItemCount());
            collectionAdapter.items.clear();
        }
        collectionAdapter.items.addAll(data);
        collectionAdapter.notifyItemRangeInserted(0, collectionAdapter.getItemCount());
        SwipeRefreshLayout swipeRefreshLayout = activity.refreshLayout;
        // Covers loads not started by a swipe, where no spinner is showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
