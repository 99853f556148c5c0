/*
 * Click consumer that starts SetUpActivity. Unlike the openPage-based actions, it builds the
 * intent from the fragment's context field and starts it through the fragment.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.SetUpActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the settings page.
 */
public final class OpenSettingsAction implements Consumer {

    public final UserFragment owner;

    public OpenSettingsAction(UserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object click) {
        owner.startActivity(new Intent(owner.context, SetUpActivity.class));
    }

}
