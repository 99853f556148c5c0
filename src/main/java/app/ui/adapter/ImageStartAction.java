/*
 * Opens ImageDetailsActivity for a search result after the same login and sticky-event checks as
 * ImageCheckAction, but without touching any row text.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;

import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

public final class ImageStartAction implements Consumer {
    public final SearchMaterialAdapter owner;
    public final int position;

    @Override
    public final void accept(Object obj) {
        final Context context = owner.context;
        // When not logged in, only LoginActivity is started and the sticky events are not read.
        if (!AppUtils.isLoggedIn()) {
            final Intent loginIntent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(loginIntent);
            return;
        }
        final HttpBeanUserInfo info = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        HttpBeanAccountInfo httpBeanAccountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
        final HttpBeanCollection collectionBean = EventBus.getDefault().getStickyEvent(HttpBeanCollection.class);
        // All three sticky events must be present, though only the item's id and member id are
        // passed on. The collection list is checked but not used.
        if (!(info == null || httpBeanAccountInfo == null || collectionBean == null)) {
            Intent intent = new Intent(context, ImageDetailsActivity.class);
            intent.putExtra("imageId", owner.items.get(position).getId());
            intent.putExtra("memberId", owner.items.get(position).getMemberId());
            context.startActivity(intent);
            return;
        }
        AppUtils.showToast(context, "获取信息异常，正在重新获取，请稍后...");
        // Uses the same 1, 2, 3 choice by the first missing event. For example, a null user info
        // posts EventNotify(1) whatever the other two are.
        EventBus.getDefault().post(info == null ? new EventNotify(1) : httpBeanAccountInfo == null ? new EventNotify(2) : new EventNotify(3));
    }

    public ImageStartAction(SearchMaterialAdapter searchImageAdapter, int position) {
        this.owner = searchImageAdapter;
        this.position = position;
    }
}
