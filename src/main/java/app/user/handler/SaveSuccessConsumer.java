/*
 * Shows a fixed toast on the WaiterActivity once an image save has produced a result; the saved
 * value itself is ignored.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.WaiterActivity;

import app.util2.AppUtils;

import java.util.function.Consumer;

public final class SaveSuccessConsumer implements Consumer {
    public final WaiterActivity activity;

    @Override
    public final void accept(Object value) {
        AppUtils.showToast(activity, "\u4fdd\u5b58\u6210\u529f");
    }

    public SaveSuccessConsumer(WaiterActivity activity) {
        super();
        this.activity = activity;
    }
}
