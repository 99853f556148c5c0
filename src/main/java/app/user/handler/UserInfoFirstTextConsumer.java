package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

/**
 * Shows the value's string form in firstInfoText. value must be non-null.
 */
public final class UserInfoFirstTextConsumer implements Consumer {
    public final UserInfoActivity activity;

    @Override
    public final void accept(Object value) {
        activity.firstInfoText.setText(value.toString());
    }

    public UserInfoFirstTextConsumer(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
