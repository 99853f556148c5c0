package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.SetUpActivity;

/**
 * Opens the settings page.
 */
public final class OpenSettingsAction implements d.a.a.e.b_2 {

    public final UserFragment owner;

    public OpenSettingsAction(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object click) {
        // The intent is built from owner.context, not from the clicked view.
        owner.x0(new Intent(owner.context, SetUpActivity.class));
    }

}
