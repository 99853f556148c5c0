package app.user.handler;

import com.bumptech.glide.Glide;

import java.util.function.Consumer;

public final class AvatarLoadConsumer implements Consumer<Object> {

    public final UserFragment fragment;

    public AvatarLoadConsumer(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object avatarPath) {
        // avatarPath must be non-null; its string form is loaded into avatarView.
        Glide.with(fragment.context).load(avatarPath.toString()).circleCrop().into(fragment.avatarView);
    }

}
