package app.user.handler;

import android.view.View;

/**
 * Click listener on the delete dialog. It dismisses the dialog without sending any request.
 */
public final class CloseDialogListener implements View.OnClickListener {

    public final DeleteCollectionDialog owner;

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }

    public CloseDialogListener(DeleteCollectionDialog owner) {
        super();
        this.owner = owner;
    }
}
