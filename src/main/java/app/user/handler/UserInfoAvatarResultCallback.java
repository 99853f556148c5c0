/*
 * Receives the result of the avatar picker started from UserInfoActivity. It stores the picked
 * image Uri on the activity and shows it as a circle in the avatar view. Nothing is uploaded here.
 */
package app.user.handler;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.torroro.lionmoe.view.user.UserInfoActivity;

public final class UserInfoAvatarResultCallback implements ActivityResultCallback {
    public final UserInfoActivity act;

    public UserInfoAvatarResultCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void onActivityResult(Object value) {
        // The value must be an ActivityResult, or this cast throws ClassCastException.
        ActivityResult result = (ActivityResult) value;
        // Only an OK result of the picker is used
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // A cancelled picker, or an OK result without data, leaves avatarUri and the preview
            // as they were.
            if (data != null) {
                // A new pick overwrites any earlier Uri stored on the activity.
                act.avatarUri = data.getData();
                Glide.with(act).asDrawable().load(act.avatarUri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(act.avatarView);
            }
        }
    }
}
