/*
 * Click handler on AccountSafetyActivity that starts ChangePhoneActivity with an explicit intent
 * and no extras. The current screen is not finished and stays beneath it.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.ChangePhoneActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class OpenChangePhoneHandler implements Consumer<Unit> {

    public final AccountSafetyActivity activity;

    public OpenChangePhoneHandler(AccountSafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Unit unit) {
        activity.startActivity(new Intent(activity, ChangePhoneActivity.class));
    }

}
