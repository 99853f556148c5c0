/*
 * Opens ImageDetailsActivity for one collection content item, passing its image id and author id.
 */
package app.ui.adapter;

import android.content.Intent;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class ImageOpenAction implements Consumer {
    public final CollectionContentAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        Objects.requireNonNull(owner);
        Intent intent = new Intent(owner.context, ImageDetailsActivity.class);
        // These items supply getImageId and getAuthorId, where other adapters' items use getId and
        // getMemberId. The extras keep the names imageId and memberId either way.
        intent.putExtra("imageId", owner.items.get(position).getImageId());
        intent.putExtra("memberId", owner.items.get(position).getAuthorId());
        owner.context.startActivity(intent);
    }

    public ImageOpenAction(CollectionContentAdapter collectionContentAdapter, int position) {
        this.owner = collectionContentAdapter;
        this.position = position;
    }
}
