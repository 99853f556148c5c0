package app.ui.handler;

import com.torroro.lionmoe.bean.HttpBeanCollection;

import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes a parsed HttpBeanCollection to EventBus removeStickyEvent. Any other argument type throws
 * ClassCastException.
 */
public final class RemoveCollectionConsumer implements Consumer {
    public static final RemoveCollectionConsumer INSTANCE = new RemoveCollectionConsumer();

    @Override
    public final void accept(Object value) {
        HttpBeanCollection collection = (HttpBeanCollection) value;
        EventBus.getDefault().removeStickyEvent(collection);
    }
}
