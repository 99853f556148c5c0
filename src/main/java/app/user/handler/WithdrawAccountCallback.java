/*
 * Consumer that writes the given account value into the withdraw screen's account text using
 * toString, and places an icon resource at the start edge of that text at its own size.
 */
package app.user.handler;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import java.util.function.Consumer;

/**
 * The argument must not be null, because toString is called on it directly.
 */
public final class WithdrawAccountCallback implements Consumer {
    public final WithdrawActivity act;

    public WithdrawAccountCallback(WithdrawActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object aliAccount) {
        act.accountText.setText(aliAccount.toString());
        act.accountText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ali_pay_80x80, 0, 0, 0);
    }
}
