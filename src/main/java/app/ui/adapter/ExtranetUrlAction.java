/*
 * Opens the URL of one SearchWorldMaterialAdapter item in LoadWebActivity. It is gated the same
 * way as a banner tap: login first, then membership status read from sticky EventBus events.
 * Unlike the banner action there is no name check, so every item takes this path.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;

import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public final class ExtranetUrlAction implements io.reactivex.rxjava3.functions.Consumer {
    public final SearchWorldMaterialAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        SearchWorldMaterialAdapter searchWorldImageAdapter = this.owner;
        int i = this.position;
        final Context context = searchWorldImageAdapter.context;
        // The URL is read at tap time from baseData, using the position fixed at construction.
        String url = searchWorldImageAdapter.baseData.get(i).getUrl();
        final String str = url;
        if (!AppUtils.isLoggedIn()) {
            final Intent startActivity = new Intent(searchWorldImageAdapter.context, LoginActivity.class);
            searchWorldImageAdapter.context.startActivity(startActivity);
            return;
        }
        final HttpBeanUserInfo info = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        HttpBeanAccountInfo httpBeanAccountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
        // If either sticky event is missing, it shows a toast and posts EventNotify(1) for missing
        // user info, or EventNotify(2) otherwise, then stops without opening anything.
        if (info == null || httpBeanAccountInfo == null) {
            AppUtils.showToast(context, "获取信息异常，正在重新获取...");
            EventBus.getDefault().post(new EventNotify(info == null ? 1 : 2));
            return;
        }
        if (httpBeanAccountInfo.getStatus().equals("0")) {
            AppUtils.showToast(context, "会员已到期，请充值后访问");
        } else if (httpBeanAccountInfo.getStatus().equals("1")) {
            Intent intent2 = new Intent(context, LoadWebActivity.class);
            intent2.putExtra("address", str);
            context.startActivity(intent2);
        }
    }

    public ExtranetUrlAction(SearchWorldMaterialAdapter searchWorldImageAdapter, int i) {
        this.owner = searchWorldImageAdapter;
        this.position = i;
    }
}
