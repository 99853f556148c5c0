/*
 * Save handler for the user info form. It drops focus and hides the keyboard, then reads the name,
 * alipayName and alipayAccount fields. If activity.avatarUri is set, it starts an upload through
 * AvatarUploadCallback; otherwise it saves the text fields directly.
 */
package app.user.handler;

import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import app.util2.AppUtils;
import com.torroro.lionmoe.view.user.UserInfoActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

import java.util.Optional;

public final class UserInfoSubmitHandler implements Consumer<Unit> {

    public final UserInfoActivity activity;
    public final InputMethodManager inputMethodManager;

    public UserInfoSubmitHandler(UserInfoActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void accept(Unit unit) {

        // All three inputs lose focus before their text is read.
        activity.nameInput.clearFocus();
        activity.alipayNameInput.clearFocus();
        activity.alipayAccountInput.clearFocus();

        inputMethodManager.hideSoftInputFromWindow(
                activity.nameInput.getWindowToken(), 0);

        String name = activity.nameInput.getText().toString();
        String alipayName = activity.alipayNameInput.getText().toString();
        String alipayAccount = activity.alipayAccountInput.getText().toString();

        Uri avatarUri = activity.avatarUri;
        if (avatarUri != null) {
            // If the avatar bytes come back null, nothing is uploaded and nothing is saved, the
            // text fields included.
            Optional.ofNullable(AppUtils.readUriBytes(activity, avatarUri))
                    .ifPresent(new AvatarUploadCallback(activity, avatarUri, name, alipayName, alipayAccount));
        } else {
            // Without a chosen avatar, null goes in the avatar slot of the save.
            activity.saveUserInfo(null, name, alipayName, alipayAccount);
        }

    }

}
