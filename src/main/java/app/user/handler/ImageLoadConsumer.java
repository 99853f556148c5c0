package app.user.handler;

import com.bumptech.glide.Glide;

import com.torroro.lionmoe.view.user.VipActivity;

import java.util.function.Consumer;

public final class ImageLoadConsumer implements Consumer<Object> {

    public final VipActivity activity;

    public ImageLoadConsumer(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object avatarPath) {
        // avatarPath is passed to the loader as it is and shown in avatarView.
        Glide.with(activity).asDrawable().load(avatarPath).circleCrop().into(activity.avatarView);
    }

}
