package app.ui.adapter;

import app.home.imagedetail.ImageSelectListener;

import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Adds the image currently shown by the activity to the collection that was clicked.
 */
public final class ImageApplyAction implements Consumer {
    public final CollectionSelectAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        ImageSelectListener imageSelectListener = owner.presenter;
        HttpBeanCollection.DataDTO dataBean = owner.items.get(position);
        // There is no null check here. A null presenter fails on material and a
        // non-ImageDetailsActivity fails at the cast.
        ImageDetailsActivity imageDetailsActivity = (ImageDetailsActivity) imageSelectListener;
        // material must already be set, or this throws before the dialog is dismissed.
        imageDetailsActivity.collectImage(imageDetailsActivity.material.getMemberId(), imageDetailsActivity.material.getId(), imageDetailsActivity.material.getUrl(), dataBean.getId());
        // The dialog is dismissed only after collectImage returns without throwing.
        owner.dialog.dismiss();
    }

    public ImageApplyAction(CollectionSelectAdapter collectionSelectAdapter, int position) {
        this.owner = collectionSelectAdapter;
        this.position = position;
    }
}
