package app.ui.handler;

import com.torroro.lionmoe.bean.HttpBeanAccountInfo;

import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes a parsed HttpBeanAccountInfo to EventBus removeStickyEvent. Any other argument type throws
 * ClassCastException.
 */
public final class RemoveAccountInfoConsumer implements Consumer {
    public static final RemoveAccountInfoConsumer INSTANCE = new RemoveAccountInfoConsumer();

    @Override
    public final void accept(Object value) {
        HttpBeanAccountInfo info = (HttpBeanAccountInfo) value;
        EventBus.getDefault().removeStickyEvent(info);
    }
}
