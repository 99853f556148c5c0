/*
 * Handles a tap on an extranet banner. It asks for login, checks membership from EventBus sticky
 * events, and opens the banner's address in LoadWebActivity when allowed. A banner with an empty
 * name only shows a toast. When user or account data is missing, it posts an EventNotify instead,
 * which the classes registered for EventNotify in the subscriber index receive.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;

import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanExtranet;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public final class ExtranetOpenAction implements io.reactivex.rxjava3.functions.Consumer {
    public final ExtranetBannerAdapter owner;
    public final HttpBeanExtranet extranet;

    @Override
    public final void accept(Object obj) {
        ExtranetBannerAdapter extranetBannerAdapter = this.owner;
        HttpBeanExtranet extranetBean = this.extranet;
        Objects.requireNonNull(extranetBannerAdapter);
        // A null name throws here before any check.
        if (!extranetBean.getName().equals("")) {
            final Context context = extranetBannerAdapter.context;
            String address = extranetBean.getAddress();
            final String str = address;
            if (!AppUtils.isLoggedIn()) {
                final Intent startActivity = new Intent(extranetBannerAdapter.context, LoginActivity.class);
                extranetBannerAdapter.context.startActivity(startActivity);
            } else {
                final HttpBeanUserInfo info = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
                HttpBeanAccountInfo httpBeanAccountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
                if (info != null && httpBeanAccountInfo != null) {
                    // With both sticky events present, status "1" opens the page, "0" shows a
                    // toast, and any other status does nothing. A null status throws here.
                    if (httpBeanAccountInfo.getStatus().equals("0")) {
                        AppUtils.showToast(context, "会员已到期，请充值后访问");
                    } else if (httpBeanAccountInfo.getStatus().equals("1")) {
                        Intent intent2 = new Intent(context, LoadWebActivity.class);
                        intent2.putExtra("address", str);
                        context.startActivity(intent2);
                    }
                } else {
                    AppUtils.showToast(context, "获取信息异常，正在重新获取...");
                    // Posts 1 when user info is missing, whatever the account info is, and 2 when
                    // only account info is missing. For example, user info present and account
                    // info null posts EventNotify(2).
                    EventBus.getDefault().post(new EventNotify(info == null ? 1 : 2));
                }
            }
        } else {
            AppUtils.showToast(extranetBannerAdapter.context, "更多设计师网站，敬请期待...");
        }
    }

    public ExtranetOpenAction(ExtranetBannerAdapter extranetBannerAdapter, HttpBeanExtranet httpBeanExtranet) {
        this.owner = extranetBannerAdapter;
        this.extranet = httpBeanExtranet;
    }
}
