package app.ui.handler;

import com.torroro.lionmoe.bean.HttpBeanUserInfo;

import java.util.function.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes a parsed HttpBeanUserInfo to EventBus removeStickyEvent. Any other argument type throws
 * ClassCastException.
 */
public final class SaveUserInfoConsumer implements Consumer {
    public static final SaveUserInfoConsumer INSTANCE = new SaveUserInfoConsumer();

    @Override
    public final void accept(Object x_) {
        HttpBeanUserInfo info = (HttpBeanUserInfo) x_;
        EventBus.getDefault().removeStickyEvent(info);
    }
}
