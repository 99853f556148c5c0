/*
 * Switches ImageDetailsActivity to another material from its adapter. It loads that material's
 * info and then its collection status, both by the same id read at tap time.
 */
package app.ui.adapter;

import app.home.imagedetail.ImageSelectListener;

import com.torroro.lionmoe.bean.HttpBeanMaterial;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class MaterialShowAction implements Consumer {
    public final ImageDetailsAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        ImageSelectListener imageSelectListener = owner.presenter;
        HttpBeanMaterial dataBean = owner.items.get(position);
        // The presenter must be an ImageDetailsActivity: a null one stops at requireNonNull, and
        // any other ImageSelectListener throws ClassCastException.
        Objects.requireNonNull((ImageDetailsActivity) imageSelectListener);
        ((ImageDetailsActivity) imageSelectListener).loadImageInfo(dataBean.getId());
        ((ImageDetailsActivity) imageSelectListener).loadCollectionStatus(dataBean.getId());
    }

    public MaterialShowAction(ImageDetailsAdapter imageDetailsAdapter, int position) {
        this.owner = imageDetailsAdapter;
        this.position = position;
    }
}
