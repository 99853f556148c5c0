/*
 * Opens CollectionContentActivity for the collection at a fixed position, passing its file name as
 * title and its id as fileId.
 */
package app.ui.adapter;

import android.content.Intent;

import com.torroro.lionmoe.view.user.CollectionContentActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class CollectionOpenAction implements Consumer {
    public final CollectionAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        Objects.requireNonNull(owner);
        Intent intent = new Intent(owner.context, CollectionContentActivity.class);
        intent.putExtra("title", owner.items.get(position).getFileName());
        // The id is sent as a string extra, so an id of 42 becomes "42", and the receiver must
        // read fileId as a String.
        intent.putExtra("fileId", String.valueOf(owner.items.get(position).getId()));
        owner.context.startActivity(intent);
    }

    public CollectionOpenAction(CollectionAdapter collectionAdapter, int position) {
        this.owner = collectionAdapter;
        this.position = position;
    }
}
