/*
 * Consumer for clicks on the creation screen that opens CreationUploadActivity with an explicit
 * intent and no extras. The click value is ignored, and the current activity stays open
 * underneath.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.CreationActivity;
import com.torroro.lionmoe.view.user.CreationUploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreationUploadNavigator implements Consumer {
    public final CreationActivity act;

    public CreationUploadNavigator(CreationActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object click) {
        act.startActivity(new Intent(act, CreationUploadActivity.class));
    }
}
