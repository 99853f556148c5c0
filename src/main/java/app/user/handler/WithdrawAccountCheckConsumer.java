package app.user.handler;

import android.app.Activity;
import android.content.Intent;

import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.user.UserInfoActivity;
import com.torroro.lionmoe.view.user.WithdrawActivity;

/**
 * Event handler on the withdraw screen that checks for a stored Alipay account.
 */
public final class WithdrawAccountCheckConsumer implements d.a.a.e.b_2 {

    public final WithdrawActivity owner;

    @Override
    public final void accept(Object event) {
        Activity owner = this.owner;
        // Without an Alipay account, send the user to fill in their info first
        if (h.b.a.c_2.b().c(HttpBeanUserInfo.class).getAliAccount() == null) {
            owner.startActivity(new Intent(owner, UserInfoActivity.class));
        }
    }

    public WithdrawAccountCheckConsumer(WithdrawActivity owner) {
        super();
        this.owner = owner;
    }
}
