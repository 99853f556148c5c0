/*
 * Click handler on UserFragment that opens VipActivity through the fragment's openPage; it keeps
 * no state beyond that fragment.
 */
package app.user.handler;

import com.torroro.lionmoe.view.user.VipActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

/**
 * @Description: 点击 去开通
 */
public final class VipNavigateHandler implements Consumer<Unit> {

    public final UserFragment fragment;

    public VipNavigateHandler(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Unit unit) {
        fragment.openPage(VipActivity.class); // 跳转至 开通VIP 页面
    }

}
