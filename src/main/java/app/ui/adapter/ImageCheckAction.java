/*
 * Opens ImageDetailsActivity for a home material item after checking login and three sticky
 * EventBus events: user info, account info and the collection list. On success it also raises the
 * check count shown in the row. On failure it shows a toast and posts an EventNotify whose number
 * depends on the first missing event.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.util2.AppUtils;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanCollection;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;
import com.torroro.lionmoe.view.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

public final class ImageCheckAction implements Consumer {
    public final HomeMaterialAdapter owner;
    public final int position;
    public final HomeMaterialAdapter.HomeMaterialViewHolder holder;

    @Override
    public final void accept(Object obj) {
        final Context context = owner.context;
        final TextView tvCheckCount = holder.checkView;
        if (!AppUtils.isLoggedIn()) {
            final Intent loginIntent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(loginIntent);
            return;
        }
        final HttpBeanUserInfo info = EventBus.getDefault().getStickyEvent(HttpBeanUserInfo.class);
        HttpBeanAccountInfo httpBeanAccountInfo = EventBus.getDefault().getStickyEvent(HttpBeanAccountInfo.class);
        final HttpBeanCollection collectionBean = EventBus.getDefault().getStickyEvent(HttpBeanCollection.class);
        if (!(info == null || httpBeanAccountInfo == null || collectionBean == null)) {
            // Only the TextView in the holder changes, and the item's own count is not updated
            // here. For example, a count of 7 shows "8".
            tvCheckCount.setText(String.valueOf(owner.items.get(position).getCheckCount() + 1));
            Intent intent = new Intent(context, ImageDetailsActivity.class);
            intent.putExtra("imageId", owner.items.get(position).getId());
            intent.putExtra("memberId", owner.items.get(position).getMemberId());
            context.startActivity(intent);
            return;
        }
        AppUtils.showToast(context, "获取信息异常，正在重新获取，请稍后...");
        // The events are checked in order. User info missing gives 1; otherwise account info
        // missing gives 2; otherwise the collection list is the missing one and gives 3. For
        // example, user and account info present with the collection null posts EventNotify(3).
        EventBus.getDefault().post(info == null ? new EventNotify(1) : new EventNotify(httpBeanAccountInfo == null ? 2 : 3));
    }

    public ImageCheckAction(HomeMaterialAdapter homeImageAdapter, int position, HomeMaterialAdapter.HomeMaterialViewHolder viewHolder) {
        this.owner = homeImageAdapter;
        this.position = position;
        this.holder = viewHolder;
    }
}
