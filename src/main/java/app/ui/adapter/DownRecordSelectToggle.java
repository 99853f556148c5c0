package app.ui.adapter;

import android.view.View;

/**
 * Clicking toggles the record id in selectedIds. This toggle adds a value only when it is absent,
 * so it never adds a duplicate.
 */
public final class DownRecordSelectToggle implements View.OnClickListener {
    public final DownRecordAdapter owner;
    public final int id;

    @Override
    public final void onClick(View view) {
        if (!owner.selectedIds.contains(id)) {
            owner.selectedIds.add(id);
        } else {
            // remove the value, not the element at that index
            owner.selectedIds.remove(Integer.valueOf(id));
        }
    }

    public DownRecordSelectToggle(DownRecordAdapter downRecordAdapter, int id) {
        this.owner = downRecordAdapter;
        this.id = id;
    }
}
