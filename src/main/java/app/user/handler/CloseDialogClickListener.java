/*
 * Click listener that only dismisses the DeleteCreationDialog it holds, closing the delete prompt
 * without sending any request.
 */
package app.user.handler;

import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final DeleteCreationDialog dialog;

    public CloseDialogClickListener(DeleteCreationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 关闭删除框
        dialog.dismiss();
    }

}
