/*
 * Click listener that closes the VIP page by finishing its VipActivity; the clicked view is
 * ignored.
 */
package app.user.handler;

import android.view.View;

import com.torroro.lionmoe.view.user.VipActivity;

public final class VipCloseListener implements View.OnClickListener {

    public final VipActivity activity;

    public VipCloseListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
