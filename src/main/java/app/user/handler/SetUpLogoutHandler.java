package app.user.handler;

import app.util2.AppUtils;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.SetUpActivity;
import d.a.a.e.b_2;
import e.h_2;

public final class SetUpLogoutHandler implements b_2<h_2> {

    public final SetUpActivity activity;

    public SetUpLogoutHandler(SetUpActivity activity) {
        this.activity = activity;
    }

    /**
     * User data is cleared before EventNotify(5) is posted, and both happen before finish().
     */
    @Override
    public void accept(h_2 unit) { // 退出登录

        // 清除用户数据
        AppUtils.clearUserInfo(activity);

        // 通知退出登录
        h.b.a.c_2.b().g(new EventNotify(5));

        activity.finish();

    }

}
