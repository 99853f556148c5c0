package app.ui.adapter;

import android.view.View;

/**
 * Clicking toggles the position in selectedIds. This toggle adds a value only when it is absent,
 * so it never adds a duplicate.
 */
public final class CollectionSelectToggle implements View.OnClickListener {
    public final DownRecordAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (!owner.selectedIds.contains(position)) {
            owner.selectedIds.add(position);
        } else {
            // remove the value, not the element at that index
            owner.selectedIds.remove(Integer.valueOf(position));
        }
    }

    public CollectionSelectToggle(DownRecordAdapter downRecordAdapter, int i) {
        this.owner = downRecordAdapter;
        this.position = i;
    }
}
