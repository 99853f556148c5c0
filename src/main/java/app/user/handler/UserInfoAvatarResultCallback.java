package app.user.handler;

import android.app.Activity;
import android.content.Intent;

import com.torroro.lionmoe.view.user.UserInfoActivity;

public final class UserInfoAvatarResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final UserInfoActivity act;

    public UserInfoAvatarResultCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void onActivityResult(Object value) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        // Only an OK result of the picker is used
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The chosen URI is stored on the activity before it is displayed, so other code
                // can read it later.
                act.avatarUri = data.getData();
                com.bumptech.glide.Glide.with(act).asDrawable().load(act.avatarUri).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(act.avatarView);
            }
        }
    }
}
