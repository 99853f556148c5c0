/*
 * Handles clicks on the invite copy button. It puts the invite link text on the clipboard as plain
 * text under a fixed label and then shows a confirmation toast.
 */
package app.user.handler;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.torroro.lionmoe.view.user.InviteFriendActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class InviteCopyCallback implements Consumer {
    public final InviteFriendActivity act;
    public final ClipboardManager clipboard;
    public final String text;

    public InviteCopyCallback(InviteFriendActivity act, ClipboardManager clipboard, String text) {
        this.act = act;
        this.clipboard = clipboard;
        this.text = text;
    }

    @Override
    public final void accept(Object click) {
        // Each click replaces whatever clip was there before. The label only describes the clip
        // and is not part of the pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText("\u72ee\u840c", text));
        AppUtils.showToast(act, "\u590d\u5236\u6210\u529f");
    }
}
