/*
 * Applies one page of download records, given as a JSON string, to the activity's adapter. Mode 1
 * replaces the list and any other mode appends to it. A full page also sets the activity's hasMore
 * flag.
 */
package app.user.handler;

import com.google.gson.Gson;

import com.torroro.lionmoe.view.user.DownRecordActivity;

import app.ui.adapter.DownRecordAdapter;

import java.util.List;
import java.util.function.Consumer;

public final class DownRecordPageConsumer implements Consumer {

    public final DownRecordActivity activity;
    /**
     * 1 means replace; any other value means append.
     */
    public final int mode;

    @Override
    public final void accept(Object value) {
        String json = (String) value;
        // The string becomes a List typed by the activity's listType.
        List list = (List) new Gson().fromJson(json, activity.listType);
        if (mode == 1) {
            // Replace the whole list
            DownRecordAdapter adapter = activity.adapter;
            if (adapter.items.size() > 0) {
                // Removal is notified before clearing, while getItemCount() still returns the old
                // size.
                adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                adapter.items.clear();
            }
            adapter.items.addAll(list);
            adapter.notifyItemRangeInserted(0, adapter.getItemCount());
        } else {
            // Append the next page
            DownRecordAdapter adapter = activity.adapter;
            adapter.items.addAll(list);
            // With 20 rows already loaded and a page of 20, the count is 40, so the inserted range
            // starts at 40 - 20 = 20.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - list.size(), list.size());
        }
        // A full page of 20 means more records may follow
        if (list.size() == 20) {
            // This method only sets hasMore to true; a short page leaves the flag unchanged.
            activity.hasMore = true;
        }
    }

    public DownRecordPageConsumer(DownRecordActivity activity, int mode) {
        super();
        this.activity = activity;
        this.mode = mode;
    }
}
