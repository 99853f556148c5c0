/*
 * Handles the confirm click in the rename dialog. It sends the collection id and the typed name to
 * the update endpoint and passes success to CollectionRenameCallback together with that same name.
 */
package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class CollectionRenameSubmitCallback implements Consumer {
    public final EditCollectionDialog dialog;
    public final EditText input;

    public CollectionRenameSubmitCallback(EditCollectionDialog dialog, EditText input) {
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void accept(Object click) {
        String name = input.getText().toString();
        // Only an exactly empty string is rejected here; a name made only of spaces is sent as
        // typed.
        if (!name.equals("")) {
            // The collection id is turned into a string, so both fields in the JSON body are text.
            HashMap map = Utils.mapOf2("id", String.valueOf(dialog.collection.getId()), "fileName", name);
            ApiClient.toSimpleObservable(dialog.context, ApiClient.apiService.updateMemberFile(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                    .subscribe(new CollectionRenameCallback(dialog, name)).isDisposed();
        } else {
            AppUtils.showToast(dialog.context, "\u8bf7\u8f93\u5165\u6536\u85cf\u5939\u540d\u79f0");
        }
    }
}
