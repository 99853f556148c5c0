package app.ui.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;

public class UpdateAppDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs again in onStart after super.onStart(). The Optional skips both setups when the dialog is null.
        Optional.ofNullable(getDialog()).ifPresent(UpdateDialogKeySetup.INSTANCE);

        // 前往更新
        RxView
                .clicks(view.findViewById(R.id.dialogUpdateApp_bt_toUpdate))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new MarketOpenAction(this))
                .isDisposed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart() has returned, so the base class's handling comes first.
        Optional.ofNullable(getDialog()).ifPresent(UpdateDialogWindowSetup.INSTANCE);
    }

}
