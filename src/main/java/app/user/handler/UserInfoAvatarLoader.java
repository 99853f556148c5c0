/*
 * Consumer that loads the given avatar source into the activity's avatar view with Glide, cropped
 * to a circle. The argument is passed to load as an Object.
 */
package app.user.handler;

import com.bumptech.glide.Glide;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

public final class UserInfoAvatarLoader implements Consumer {
    public final UserInfoActivity act;

    public UserInfoAvatarLoader(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object avatarPath) {
        Glide.with(act).load(avatarPath).circleCrop().into(act.avatarView);
    }
}
