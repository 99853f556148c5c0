/*
 * Select-all checkbox handler on the download-record screen. Checking adds the id of every loaded
 * record to the adapter's selection, and unchecking clears the selection. All rows are then
 * rebound to show the change.
 */
package app.user.handler;

import android.widget.CompoundButton;

import app.ui.adapter.DownRecordAdapter;

import com.torroro.lionmoe.view.user.DownRecordActivity;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DownRecordActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DownRecordAdapter adapter = activity.adapter;
        if (isChecked) {
            // Select every record not yet selected
            for (int i = 0; i < adapter.items.size(); i++) {
                int id = adapter.items.get(i).getId();
                // The contains check keeps ids unique, so checking the box again adds no
                // duplicates.
                if (!adapter.selectedIds.contains(id)) {
                    adapter.selectedIds.add(Integer.valueOf(id));
                }
            }
        } else {
            adapter.selectedIds.clear();
        }
        // Rows are rebound in both branches, so every checkbox matches selectedIds.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    public SelectAllCheckListener(DownRecordActivity activity) {
        super();
        this.activity = activity;
    }
}
