/*
 * Click handler for the delete dialog's confirm action. It sends the id of the dialog's collection
 * to deleteMemberFile, and on success DeleteCollectionConsumer updates the list and closes the
 * dialog.
 */
package app.user.handler;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class DeleteCollectionRequestConsumer implements Consumer {

    public final DeleteCollectionDialog owner;

    @Override
    public final void accept(Object event) {
        // The id is sent as a string, so id 12 becomes "12".
        HashMap map = Utils.mapOf("id", String.valueOf(owner.collection.getId()));
        ApiClient.toSimpleObservable(owner.context, ApiClient.apiService.deleteMemberFile(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map))).subscribe(new DeleteCollectionConsumer(owner))
                .isDisposed();
    }

    public DeleteCollectionRequestConsumer(DeleteCollectionDialog owner) {
        super();
        this.owner = owner;
    }
}
