/*
 * Switches an ImageView to the extranet tab's "on" icon; the argument must be an ImageView or the
 * cast throws.
 */
package app.ui.handler;

import android.widget.ImageView;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class TabIconOnConsumer implements Consumer {
    public static final TabIconOnConsumer INSTANCE = new TabIconOnConsumer();

    @Override
    public final void accept(Object value) {
        ((ImageView) value).setImageResource(R.mipmap.main_tab_extranet_on);
    }
}
