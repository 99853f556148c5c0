package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;
import d.a.a.e.b_2;
import e.h_2;

public final class OpenChangePhoneHandler implements b_2<h_2> {

    public final AccountSafetyActivity activity;

    public OpenChangePhoneHandler(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(h_2 unit) {
        // Opens the change-phone screen with no extras.
        activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
    }

}
