package app.home.imagedetail;

import com.google.gson.Gson;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import app.ui.adapter.ImageDetailsAdapter;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Appends a loaded page of detail images to the adapter.
 */

public final class ImageDetailsPageConsumer implements Consumer {
    public final ImageDetailsActivity.PageObserver callback;

    public ImageDetailsPageConsumer(ImageDetailsActivity.PageObserver callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        String json = (String) o;
        Objects.requireNonNull(callback);

        // The page is parsed with materialListType and appended after the existing rows.
        List newData = (List) new Gson().fromJson(json, callback.activity.materialListType);

        // A full page of 20 sets canLoadMore; a shorter page leaves the flag unchanged.
        if (newData.size() == 20) {
            callback.activity.canLoadMore = true;
        }

        ImageDetailsAdapter adapter = callback.activity.adapter;
        adapter.items.addAll(newData);
        adapter.notifyItemRangeInserted(adapter.getItemCount() - newData.size(), newData.size());
    }
}
