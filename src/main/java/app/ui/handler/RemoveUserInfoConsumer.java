package app.ui.handler;

import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes a parsed HttpBeanUserInfo to EventBus removeStickyEvent. Any other argument type throws
 * ClassCastException.
 */
public final class RemoveUserInfoConsumer implements Consumer {
    public static final RemoveUserInfoConsumer INSTANCE = new RemoveUserInfoConsumer();

    @Override
    public final void accept(Object value) {
        HttpBeanUserInfo info = (HttpBeanUserInfo) value;
        EventBus.getDefault().removeStickyEvent(info);
    }
}
