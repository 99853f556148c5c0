package app.user.handler;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import java.util.HashMap;

/**
 * Confirm handler that asks the server to delete the dialog's collection item.
 */
public final class DeleteCollectionRequestConsumer implements d.a.a.e.b_2 {

    public final DeleteCollectionDialog owner;

    @Override
    public final void accept(Object event) {
        DeleteCollectionDialog owner = this.owner;
        // The id is sent as a string. The success handler then removes the row locally.
        HashMap map = Utils.mapOf("id", String.valueOf(owner.item.getId()));
        ((d.a.a.f.c.b_2) ApiClient.request(owner.context, ApiClient.api.deleteCollection(AppUtils.token, AppUtils.userId, ApiClient.toBody(map))).b(new DeleteCollectionConsumer(owner)))
                .b();
    }

    public DeleteCollectionRequestConsumer(DeleteCollectionDialog owner) {
        super();
        this.owner = owner;
    }
}
