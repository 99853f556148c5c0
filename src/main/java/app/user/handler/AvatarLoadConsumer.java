package app.user.handler;

import java.util.function.Consumer;

public final class AvatarLoadConsumer implements Consumer<Object> {

    public final UserFragment fragment;

    public AvatarLoadConsumer(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        // o must be non-null; its string form is loaded into avatarView.
        com.bumptech.glide.Glide.with(fragment.context).load(o.toString()).circleCrop().into(fragment.avatarView);
    }

}
