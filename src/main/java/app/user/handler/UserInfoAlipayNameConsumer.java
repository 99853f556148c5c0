package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

/**
 * Shows the value's string form in alipayNameInput. value must be non-null.
 */
public final class UserInfoAlipayNameConsumer implements Consumer {
    public final UserInfoActivity activity;

    @Override
    public final void accept(Object value) {
        activity.alipayNameInput.setText(value.toString());
    }

    public UserInfoAlipayNameConsumer(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
