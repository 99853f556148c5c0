/*
 * Consumer that ignores its value and writes two fixed texts, one into the title view and one onto
 * the submit button.
 */
package app.user.handler;

import android.widget.Button;
import android.widget.TextView;

import java.util.function.Consumer;

public final class EmailChangeViewsConsumer implements Consumer {

    public final TextView titleView;
    public final Button submitButton;

    @Override
    public final void accept(Object value) {
        // Both texts are constants; the value passed in is never read.
        titleView.setText("\u4fee\u6539\u90ae\u7bb1");
        submitButton.setText("\u4fdd\u5b58");
    }

    public EmailChangeViewsConsumer(TextView titleView, Button submitButton) {
        super();
        this.titleView = titleView;
        this.submitButton = submitButton;
    }
}
