package app.user.handler;

import com.torroro.lionmoe.view.user.VipActivity;
import d.a.a.e.b_2;
import e.h_2;

/**
 * @Description: 点击 去开通
 */
public final class VipNavigateHandler implements b_2<h_2> {

    public final UserFragment fragment;

    public VipNavigateHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(h_2 unit) {
        fragment.openPage(VipActivity.class); // 跳转至 开通VIP 页面
    }

}
