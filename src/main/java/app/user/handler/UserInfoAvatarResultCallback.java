package app.user.handler;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.torroro.lionmoe.view.user.UserInfoActivity;

public final class UserInfoAvatarResultCallback implements b.a.e.b_2 {
    public final UserInfoActivity act;

    public UserInfoAvatarResultCallback(UserInfoActivity act) {
        this.act = act;
    }

    @Override
    public final void a(Object o) {
        b.a.e.a_2 result = (b.a.e.a_2) o;
        // -1 is the OK result code of the picker
        if (result.b == -1) {
            Intent data = result.c_4;
            if (data != null) {
                // The chosen URI is stored on the activity before it is displayed, so other code
                // can read it later.
                act.avatarUri = data.getData();
                c.d.a.i_2 requestManager = c.d.a.b_2.f(act);
                Uri uri = act.avatarUri;
                c.d.a.h_2<Drawable> request = requestManager.l().E(uri);
                c.d.a.m.w.c.k circleCrop = new c.d.a.m.w.c.k();
                request.a((c.d.a.q.f_2) new c.d.a.q.f_2().s(circleCrop, true)).D(act.avatarView);
            }
        }
    }
}
