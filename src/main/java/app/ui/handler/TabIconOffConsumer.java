/*
 * Sets an ImageView to the extranet tab's "off" icon, the same image MainVersionCheckAction gives
 * the tab at start.
 */
package app.ui.handler;

import android.widget.ImageView;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class TabIconOffConsumer implements Consumer {
    public static final TabIconOffConsumer INSTANCE = new TabIconOffConsumer();

    @Override
    public final void accept(Object value) {
        ((ImageView) value).setImageResource(R.mipmap.main_tab_extranet_off);
    }
}
