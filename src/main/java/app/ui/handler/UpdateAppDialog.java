package app.ui.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.l.b.l;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class UpdateAppDialog extends l {

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.torroro.lionmoe.R.layout.dialog_update_app, container, false);
    }

    @Override
    public void g0(View view, Bundle savedInstanceState) {
        // Runs again in e0 after super.e0(). The Optional skips both setups when g0 is null.
        Optional.ofNullable(g0).ifPresent(RuleDialogKeySetup.INSTANCE);

        // 前往更新
        ((d.a.a.f.c.b_2) c.e.a.a.a_2
                .c(view.findViewById(com.torroro.lionmoe.R.id.dialogUpdateApp_bt_toUpdate))
                .f(1L, TimeUnit.SECONDS)
                .b(new MarketOpenAction(this)))
                .b();
    }

    @Override
    public void e0() {
        super.e0();
        // Applied after super.e0() has returned, so the base class's handling comes first.
        Optional.ofNullable(g0).ifPresent(RuleDialogWindowSetup.INSTANCE);
    }

}
