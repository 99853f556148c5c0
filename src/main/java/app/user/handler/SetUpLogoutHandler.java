/*
 * Logout handler for SetUpActivity. It clears the stored user data, posts EventNotify(5) on the
 * default EventBus, then closes the screen.
 */
package app.user.handler;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.SetUpActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public final class SetUpLogoutHandler implements Consumer<Unit> {

    public final SetUpActivity activity;

    public SetUpLogoutHandler(SetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Unit unit) { // 退出登录

        // 清除用户数据
        AppUtils.clearUserInfo(activity);

        // 通知退出登录
        EventBus.getDefault().post(new EventNotify(5));

        // Closing comes last, after the user data is cleared and the event has been posted.
        activity.finish();

    }

}
