/*
 * Rx consumer on the withdraw screen that reads the sticky user info from EventBus and opens
 * UserInfoActivity when no Alipay account is set.
 */
package app.user.handler;

import android.content.Intent;

import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.user.UserInfoActivity;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class WithdrawAccountCheckConsumer implements Consumer {

    public final WithdrawActivity owner;

    @Override
    public final void accept(Object event) {
        // Without an Alipay account, send the user to fill in their info first
        if (EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class).getAliAccount() == null) {
            owner.startActivity(new Intent(owner, UserInfoActivity.class));
        }
    }

    public WithdrawAccountCheckConsumer(WithdrawActivity owner) {
        super();
        this.owner = owner;
    }
}
