package app.ui.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.torroro.lionmoe.R;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding4.view.RxView;

/**
 * Consent dialog with two rule links, a refuse button, and an enter button that is gated by the
 * agreement checkbox.
 */
public class AgreeProtocolDialog extends DialogFragment {

    public static final int defaultFlag = 0;
    public final DialogHost host;

    public AgreeProtocolDialog(DialogHost host) {
        this.host = host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.dialog_agree_procotol, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        final CheckBox isAgreeBox = rootView.findViewById(R.id.dialogAgreeProtocol_cb_isAgree);
        final Context context = rootView.getContext();
        // The back key listener is installed only when the dialog is non-null; ofNullable skips a null.
        Optional.ofNullable(getDialog()).ifPresent(DialogBackKeyConsumer.INSTANCE);

        // All four views are wired the same way, each throttled to one click a second with its own
        // action.
        final View useRuleText = rootView.findViewById(R.id.dialogAgreeProtocol_tv_useProtocol);
        RxView.clicks(useRuleText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ProtocolRuleAction(this, context)).isDisposed();

        final View privacyText = rootView.findViewById(R.id.dialogAgreeProtocol_tv_privacy);
        RxView.clicks(privacyText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ProtocolPrivacyAction(this, context)).isDisposed();

        final View refuseButton = rootView.findViewById(R.id.dialogAgreeProtocol_bt_refuse);
        RxView.clicks(refuseButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new ProtocolRefuseAction(this)).isDisposed();

        final View agreeButton = rootView.findViewById(R.id.dialogAgreeProtocol_bt_enterApp);
        RxView.clicks(agreeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new AgreeProtocolAction(this, isAgreeBox, context)).isDisposed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), and the window setup is skipped when the dialog is null.
        Optional.ofNullable(getDialog()).ifPresent(DialogFullscreenSetup.INSTANCE);
    }
}
