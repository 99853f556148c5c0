/*
 * Shows a save-success toast on the ImageDetailsActivity held by the SaveTarget callback; the
 * value passed to accept is ignored.
 */
package app.home.imagedetail;

import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import app.util2.AppUtils;

import java.util.function.Consumer;

public final class SaveSuccessConsumer implements Consumer {
    public final ImageDetailsActivity.SaveTarget callback;

    public SaveSuccessConsumer(ImageDetailsActivity.SaveTarget callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        AppUtils.showToast(callback.activity, "保存成功");
    }
}
