package app.user.handler;

import com.torroro.lionmoe.view.user.DownRecordActivity$DownRecordPageLoader;

import app.ui.adapter.DownRecordAdapter;

import java.util.List;
import java.util.function.Consumer;

/**
 * Applies one page of download records to the adapter. Mode 1 replaces the list, and any other
 * mode appends.
 */
public final class DownRecordPageConsumer implements Consumer {

    public final DownRecordActivity$DownRecordPageLoader loader;
    public final int mode;

    @Override
    public final void accept(Object value) {
        DownRecordActivity$DownRecordPageLoader loader = this.loader;
        int mode = this.mode;
        String json = (String) value;
        // The string becomes a List typed by the activity's recordListType.
        List list = (List) new com.google.gson.Gson().fromJson(json, loader.this$0.recordListType);
        if (mode == 1) {
            // Replace the whole list
            DownRecordAdapter adapter = loader.this$0.adapter;
            if (adapter.records.size() > 0) {
                // Removal is announced before clearing, while getItemCount() still returns the old
                // size.
                adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
                adapter.records.clear();
            }
            adapter.records.addAll(list);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            // Append the next page
            DownRecordAdapter adapter = loader.this$0.adapter;
            adapter.records.addAll(list);
            // The start index is the first appended row. For example, 20 old rows plus 20 new rows
            // gives a start of 20.
            adapter.notifyItemRangeChanged(adapter.getItemCount() - list.size(), adapter.getItemCount());
        }
        // A full page of 20 means more records may follow
        if (list.size() == 20) {
            loader.this$0.hasMore = true;
        }
    }

    public DownRecordPageConsumer(DownRecordActivity$DownRecordPageLoader loader, int mode) {
        super();
        this.loader = loader;
        this.mode = mode;
    }
}
