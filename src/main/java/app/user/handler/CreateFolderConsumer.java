/*
 * Click handler in the collection create dialog. It reads the folder name and, when the name is
 * non-empty, sends it to queryMemberFile. On success, AddCollectionConsumer reloads the list and
 * closes the dialog.
 */
package app.user.handler;

import android.widget.EditText;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;

public final class CreateFolderConsumer implements Consumer {

    public final CollectionCreateDialog owner;
    public final EditText folderNameInput;

    @Override
    public final void accept(Object event) {
        String folderName = folderNameInput.getText().toString();
        // Only the empty string is rejected; a name of only spaces passes and is sent unchanged.
        if (!folderName.equals("")) {
            // fileName is the field name in the JSON body of the request.
            HashMap map = Utils.mapOf("fileName", folderName);
            ApiClient.toSimpleObservable(owner.context, ApiClient.apiService.queryMemberFile(AppUtils.userId, AppUtils.token, ApiClient.buildJsonBody(map)))
                    .subscribe(new AddCollectionConsumer(owner)).isDisposed();
        } else {
            AppUtils.showToast(owner.context, "\u8bf7\u8f93\u5165\u6587\u4ef6\u5939\u540d\u79f0");
        }
    }

    public CreateFolderConsumer(CollectionCreateDialog owner, EditText folderNameInput) {
        super();
        this.owner = owner;
        this.folderNameInput = folderNameInput;
    }
}
