package app.user.handler;

import android.graphics.Color;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;

import java.util.function.Consumer;

public final class EmailTextConsumer implements Consumer<Object> {
    public final AccountSafetyActivity activity;

    public EmailTextConsumer(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object email) {
        // email must be non-null; its text replaces the email label, and the color switches to dark
        // grey #333333.
        activity.emailText.setText(email.toString());
        activity.emailText.setTextColor(Color.parseColor("#333333"));
    }

}
