/*
 * Handles the agree button of AgreeProtocolDialog. A ticked box records consent in the private
 * "appManage" preferences and closes the dialog; an unticked box only shows a toast and leaves the
 * dialog up.
 */
package app.ui.handler;

import android.content.Context;
import android.widget.CheckBox;

import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;

public final class AgreeProtocolAction implements Consumer {
    public final AgreeProtocolDialog host;
    public final CheckBox agreeBox;
    public final Context context;

    public AgreeProtocolAction(AgreeProtocolDialog host, CheckBox agreeBox, Context context) {
        this.host = host;
        this.agreeBox = agreeBox;
        this.context = context;
    }

    @Override
    public final void accept(Object event) {
        if (agreeBox.isChecked()) {
            // apply writes asynchronously, so the dialog closes without waiting for the disk
            // write.
            context.getSharedPreferences("appManage", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("isAgreeProtocol", true)
                    .apply();
            host.dismiss();
        } else {
            AppUtils.showToast(context, "请阅读下方协议后并勾选");
        }
    }
}
