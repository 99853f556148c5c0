package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

/**
 * Shows the value's string form in alipayAccountInput. value must be non-null.
 */
public final class UserInfoAlipayAccountConsumer implements Consumer {
    public final UserInfoActivity activity;

    @Override
    public final void accept(Object value) {
        activity.alipayAccountInput.setText(value.toString());
    }

    public UserInfoAlipayAccountConsumer(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
}
