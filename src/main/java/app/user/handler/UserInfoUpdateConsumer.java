package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

/**
 * Passes a value and three captured strings to saveUserInfo.
 */
public final class UserInfoUpdateConsumer implements Consumer {

    public final UserInfoActivity activity;
    public final String extraOne;
    public final String extraTwo;
    public final String extraThree;

    @Override
    public final void accept(Object value) {
        UserInfoActivity activity = this.activity;
        String extraOne = this.extraOne;
        String extraTwo = this.extraTwo;
        String extraThree = this.extraThree;
        // value must be non-null. Its string form goes first, and the captured strings follow in
        // constructor order.
        activity.saveUserInfo(value.toString(), extraOne, extraTwo, extraThree);
    }

    public UserInfoUpdateConsumer(UserInfoActivity activity, String extraOne, String extraTwo, String extraThree) {
        super();
        this.activity = activity;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }
}
