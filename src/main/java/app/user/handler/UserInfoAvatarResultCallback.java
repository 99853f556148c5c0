package app.user.handler;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.torroro.lionmoe.view.user.UserInfoActivity;

public final class UserInfoAvatarResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final UserInfoActivity act;

    public UserInfoAvatarResultCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void onActivityResult(Object value) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
        // -1 is the OK result code of the picker
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                // The chosen URI is stored on the activity before it is displayed, so other code
                // can read it later.
                act.avatarUri = data.getData();
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(act);
                Uri uri = act.avatarUri;
                com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable().load(uri);
                com.bumptech.glide.load.resource.bitmap.CircleCrop circleCrop = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
                request.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(circleCrop)).into(act.avatarView);
            }
        }
    }
}
