package app.user.handler;

import app.util2.ApiClient;
import app.util2.AppUtils;
import d.a.a.e.b_2;
import e.h_2;

public final class DeleteCreationHandler implements b_2<h_2> {

    public final DeleteCreationDialog dialog;

    public DeleteCreationHandler(DeleteCreationDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * userId and token are read when the click happens; the id comes from the creation this dialog
     * was opened for.
     */
    @Override
    public void accept(h_2 clickEvent) {
        // 调用删除创作接口
        ApiClient.toSimpleObservable(dialog.context, ApiClient.apiService.deleteCreation(AppUtils.userId, AppUtils.token, dialog.creation.getId()))
                .b(new DeleteCreationSuccessHandler(dialog))
        .b();
    }

}
