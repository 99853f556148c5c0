/*
 * Consumer that ignores its argument and sets the given TextView to one fixed title string.
 */
package app.user.handler;

import android.widget.TextView;

import java.util.function.Consumer;

public final class ChangePasswordTitleCallback implements Consumer {
    public final TextView tv;

    public ChangePasswordTitleCallback(TextView tv) {
        this.tv = tv;
    }

    @Override
    public final void accept(Object value) {
        tv.setText("\u4fee\u6539\u5bc6\u7801");
    }
}
