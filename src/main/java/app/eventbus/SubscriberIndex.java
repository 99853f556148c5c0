/*
 * Gives EventBus a prebuilt list of which methods of six subscriber classes take which event
 * types, on which thread, and whether they are sticky. The static block fills SUBSCRIBER_INFO
 * once, when the class loads, and getSubscriberInfo only reads it afterwards. Each entry names its
 * handlers by method name and event type, so renaming a handler or changing its parameter type in
 * a subscriber class must be mirrored here.
 */
package app.eventbus;

import app.user.handler.UserFragment;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.login.LoginActivity;
import com.torroro.lionmoe.view.main.MainActivity;
import com.torroro.lionmoe.view.user.AccountSafetyActivity;
import com.torroro.lionmoe.view.user.VipActivity;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

// Maps each subscriber class to the event methods it subscribes with.
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Looked up by subscriber class. A class with no entry gets null from getSubscriberInfo().
     */
    public static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFO;

    static {
        SUBSCRIBER_INFO = new HashMap<>();

        // The five-argument form sets priority 0 and sticky true, so on register these methods
        // also receive the last HttpBeanUserInfo or HttpBeanAccountInfo already posted as sticky.
        // The three-argument onNotify entry is not sticky. All three run on the main thread.
        SimpleSubscriberInfo info = new SimpleSubscriberInfo(UserFragment.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        // Keyed by whatever info.getSubscriberClass() returns. A later put with an equal key replaces the earlier
        // entry.
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);

        // Same two sticky handlers as UserFragment, but without onNotify.
        info = new SimpleSubscriberInfo(WithdrawActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);

        // Takes only account info, delivered sticky.
        info = new SimpleSubscriberInfo(VipActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);

        // LoginActivity and MainActivity each take EventNotify only, and not sticky.
        info = new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);

        info = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);

        // Here the EventNotify handler is named onMainNotify, not onNotify, and the entry must
        // keep the name the class actually declares.
        info = new SimpleSubscriberInfo(AccountSafetyActivity.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onMainNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by the exact class object, so a subclass of a listed class gets no entry from
        // this map.
        SubscriberInfo info = SUBSCRIBER_INFO.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
