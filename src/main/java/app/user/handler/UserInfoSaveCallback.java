package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.user.UserInfoActivity;

import app.util2.AppUtils;

public final class UserInfoSaveCallback implements d.a.a.e.b_2 {
    public final UserInfoActivity act;

    public UserInfoSaveCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object o) {
        Log.i("--------------------", "Chang UserInfo ---> SUCCESS");
        // Unlike the password flow, this screen stays open after saving.
        AppUtils.showToast(act, "\u4fdd\u5b58\u6210\u529f");
        // EventNotify(1) is also sent by SetPasswordResultCallback.
        h.b.a.c_2.b().g(new EventNotify(1));
    }
}
