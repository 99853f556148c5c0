/*
 * Ignores its argument and sets the account safety screen's password label to the fixed
 * change-password text, so every value, null included, has the same effect.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;

import java.util.function.Consumer;

public final class PasswordLabelConsumer implements Consumer<Object> {
    public final AccountSafetyActivity activity;

    public PasswordLabelConsumer(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        activity.setPasswordText.setText("修改密码");
    }
}
