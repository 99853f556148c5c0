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

import h.b.a.r.a_2;
import h.b.a.r.b_2;
import h.b.a.r.c_2;
import h.b.a.r.d_2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

// Maps each subscriber class to the event methods it subscribes with.
public class SubscriberIndex implements c_2 {
    /**
     * Looked up by subscriber class. A class with no entry gets null from a().
     */
    public static final Map<Class<?>, b_2> SUBSCRIBER_INFO;

    static {
        SUBSCRIBER_INFO = new HashMap<>();

        // Handler methods are named by string. Renaming a handler in its class must be matched
        // here, or that entry no longer names the method.
        a_2 info = new a_2(UserFragment.class, true, new d_2[] {
                new d_2("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new d_2("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
                new d_2("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        // Keyed by whatever info.b() returns. A later put with an equal key replaces the earlier
        // entry.
        SUBSCRIBER_INFO.put(info.b(), info);

        info = new a_2(WithdrawActivity.class, true, new d_2[] {
                new d_2("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new d_2("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INFO.put(info.b(), info);

        info = new a_2(VipActivity.class, true, new d_2[] {
                new d_2("onAccountInfo", HttpBeanAccountInfo.class, ThreadMode.MAIN, 0, true),
        });
        SUBSCRIBER_INFO.put(info.b(), info);

        info = new a_2(LoginActivity.class, true, new d_2[] {
                new d_2("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.b(), info);

        info = new a_2(MainActivity.class, true, new d_2[] {
                new d_2("onNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.b(), info);

        // This class declares its notify handler as onMainNotify, not onNotify as the other
        // classes do.
        info = new a_2(AccountSafetyActivity.class, true, new d_2[] {
                new d_2("onUserInfo", HttpBeanUserInfo.class, ThreadMode.MAIN, 0, true),
                new d_2("onMainNotify", EventNotify.class, ThreadMode.MAIN),
        });
        SUBSCRIBER_INFO.put(info.b(), info);
    }

    @Override
    public b_2 a(Class<?> subscriberClass) {
        b_2 info = SUBSCRIBER_INFO.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null means this index has no entry for the class.
            return null;
        }
    }
}
