/*
 * The consumer captures the user name and the Alipay fields when it is built. The later value, in
 * string form, is then saved together with them in one saveUserInfo call.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import java.util.function.Consumer;

/**
 * Passes a value and three captured strings to saveUserInfo.
 */
public final class UserInfoUpdateConsumer implements Consumer {

    public final UserInfoActivity activity;
    public final String userName;
    public final String aliName;
    public final String aliAccount;

    @Override
    public final void accept(Object value) {
        // value must be non-null; its string form is the first argument.
        activity.saveUserInfo(value.toString(), userName, aliName, aliAccount);
    }

    public UserInfoUpdateConsumer(UserInfoActivity activity, String userName, String aliName, String aliAccount) {
        super();
        this.activity = activity;
        this.userName = userName;
        this.aliName = aliName;
        this.aliAccount = aliAccount;
    }
}
