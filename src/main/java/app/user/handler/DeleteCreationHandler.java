/*
 * Confirm handler for the delete dialog. It sends the delete request for dialog.creation's id with
 * the stored user id and token. On success, DeleteCreationSuccessHandler removes the row and
 * closes the dialog.
 */
package app.user.handler;

import app.util2.ApiClient;
import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class DeleteCreationHandler implements Consumer<Unit> {

    public final DeleteCreationDialog dialog;

    public DeleteCreationHandler(DeleteCreationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Unit clickEvent) {
        // 调用删除创作接口
        ApiClient.toSimpleObservable(dialog.context, ApiClient.apiService.deleteUploadedImage(AppUtils.userId, AppUtils.token, dialog.creation.getId()))
                .subscribe(new DeleteCreationSuccessHandler(dialog))
        .isDisposed();
    }

}
