/*
 * Checks the account screens opened from the user tab: account safety, change phone, change email,
 * change password, cancel account, settings, user info and invite, each driven under Robolectric
 * against the stub backend. Most tests first sign in and hold the user's member info as the user
 * tab would, because the screens read their starting values from that held state. Verification
 * codes are requested with each screen's button and typed back from backend.lastCode, keyed by
 * purpose and target. Results are checked both on screen, through toasts, finishing and started
 * intents, and in the backend's records and the notify codes collected in notified.
 */
package com.torroro.lionmoe.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.EventNotify;
import com.torroro.lionmoe.view.login.PasswordLoginActivity;
import com.torroro.lionmoe.view.main.RuleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import app.util2.AppUtils;
import stub.Backend;

public class AccountScreensTest extends BackendTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String started(Activity a) {
        // Unlike the helper in the main-screen test this one has no null check, so it throws when
        // nothing was started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Copies the bitmap's ARGB pixels row by row with stride w and decodes them as a QR code;
     * PURE_BARCODE tells ZXing the image holds only the code, as a generated bitmap does.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Asks for a code with the screen's button and types the one the backend sent. */
    private static void enterCode(Activity a, int button, String purpose, String target, int field) {
        // The wait covers the asynchronous send, and the code read back is the latest for that
        // purpose and target.
        click(a.findViewById(button));
        waitFor(() -> backend.lastCode(purpose, target) != null);
        type(a, field, backend.lastCode(purpose, target));
    }

    /** A signed-in user whose member info is held, as the user tab leaves it before opening a screen. */
    private Backend.User held(String phone, String email) {
        Backend.User user = signIn(phone);
        // A null email leaves the member info without one, which the change-phone tests use to
        // check the email toggle.
        if (email != null) {
            user.info.addProperty("email", email);
        }
        holdUserInfo(user);
        return user;
    }

    @Test
    public void accountSafetyShowsTheHeldStateOpensEachScreenAndClosesOnLogout() {
        Backend.User user = held("13900030001", "a1@example.com");
        // With no password set the safety screen offers to set one; the label follows the held
        // state when the screen is created.
        assertEquals("设置密码", text(Robolectric.buildActivity(AccountSafetyActivity.class).setup().get(), R.id.accountSafety_tv_setPassword));
        user.setPassword("secret123");
        // Held again because the screen reads the held copy, not the backend, so a fresh screen
        // now offers to change the password.
        holdUserInfo(user);
        AccountSafetyActivity activity = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        assertEquals("13900030001", text(activity, R.id.accountSafety_tv_phone));
        assertEquals("a1@example.com", text(activity, R.id.accountSafety_tv_email));
        assertEquals("修改密码", text(activity, R.id.accountSafety_tv_setPassword));

        // Each row starts its own screen, and started() consumes the intent so each assertion sees
        // only the latest click.
        click(activity.findViewById(R.id.accountSafety_ll_changePhone));
        assertEquals(ChangePhoneActivity.class.getName(), started(activity));
        click(activity.findViewById(R.id.accountSafety_ll_changeEmail));
        assertEquals(ChangeEmailActivity.class.getName(), started(activity));
        click(activity.findViewById(R.id.accountSafety_tv_setPassword));
        assertEquals(ChangePasswordActivity.class.getName(), started(activity));
        click(activity.findViewById(R.id.accountSafety_tv_cancelAccount));
        assertEquals(CancelAccountActivity.class.getName(), started(activity));

        EventBus.getDefault().post(new EventNotify(5));
        // Checked straight after the post without idling the looper, so the screen must finish
        // while notify 5 is delivered.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePhoneWithTheOldPhoneCode() {
        Backend.User user = held("13900030002", null);
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        assertEquals("13900030002", text(activity, R.id.changePhone_tv_phoneEmail));
        type(activity, R.id.changePhone_et_newPhone, "13900030012");
        // Five digits fail the local code format check before any request is made.
        type(activity, R.id.changePhone_et_code, "12345");
        click(activity.findViewById(R.id.changePhone_bt_save));
        waitForToast("请输入格式正确的验证码");

        // The changeMobile code goes to the current phone, not the new one, and the button stays
        // disabled while its countdown runs.
        enterCode(activity, R.id.changePhone_bt_getCode, "changeMobile", "13900030002", R.id.changePhone_et_code);
        assertFalse(activity.findViewById(R.id.changePhone_bt_getCode).isEnabled());
        click(activity.findViewById(R.id.changePhone_bt_save));
        waitForToast("修改成功");
        assertTrue(activity.isFinishing());
        // The same user object is now keyed by the new phone and the old key is gone; only notify
        // 1, the user-info reload code, is reported.
        assertEquals(user, backend.usersByPhone.get("13900030012"));
        assertFalse(backend.usersByPhone.containsKey("13900030002"));
        assertEquals(Collections.singletonList(1), notified);
    }

    @Test
    public void changePhoneWithTheEmailCodeOnceToggled() {
        Backend.User user = held("13900030003", "a3@example.com");
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The toggle switches verification to the bound email: the target label shows the address
        // and the button now offers to switch back to phone.
        click(activity.findViewById(R.id.changePhone_bt_changeVerify));
        assertEquals("a3@example.com", text(activity, R.id.changePhone_tv_phoneEmail));
        assertEquals("使用手机号验证?", text(activity, R.id.changePhone_bt_changeVerify));

        // The emailToMobile purpose sends the code to the email address instead of the phone.
        enterCode(activity, R.id.changePhone_bt_getCode, "emailToMobile", "a3@example.com", R.id.changePhone_et_code);
        type(activity, R.id.changePhone_et_newPhone, "13900030013");
        click(activity.findViewById(R.id.changePhone_bt_save));
        waitForToast("修改成功");
        assertEquals(user, backend.usersByPhone.get("13900030013"));
        assertEquals("13900030013", user.phone());
    }

    @Test
    public void emailToggleNeedsABoundEmailAndAWrongCodeKeepsThePhone() {
        held("13900030004", null);
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        click(activity.findViewById(R.id.changePhone_bt_changeVerify));
        // Without a bound email the toggle only toasts, and verifyByPhone stays true.
        waitForToast("请先绑定邮箱");
        assertTrue(activity.verifyByPhone);

        click(activity.findViewById(R.id.changePhone_bt_getCode));
        waitFor(() -> backend.lastCode("changeMobile", "13900030004") != null);
        // Chooses one of two fixed codes so the typed one always differs from the issued one.
        String wrong = backend.lastCode("changeMobile", "13900030004").equals("000000") ? "111111" : "000000";
        type(activity, R.id.changePhone_et_code, wrong);
        type(activity, R.id.changePhone_et_newPhone, "13900030014");
        click(activity.findViewById(R.id.changePhone_bt_save));
        waitForToast("验证码错误");
        // A server rejection keeps the screen open and leaves the user keyed by the old phone.
        assertFalse(activity.isFinishing());
        assertTrue(backend.usersByPhone.containsKey("13900030004"));
        assertFalse(backend.usersByPhone.containsKey("13900030014"));
    }

    @Test
    public void changeEmailWithTheEmailedCode() {
        Backend.User user = held("13900030005", "old5@example.com");
        ChangeEmailActivity activity = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        // With an email already bound the screen titles itself as a change and labels its button
        // save.
        assertEquals("修改邮箱", text(activity, R.id.changeEmail_tv_title));
        assertEquals("保存", text(activity, R.id.changeEmail_bt_save));

        type(activity, R.id.changeEmail_et_email, "new5@example.com");
        // The code goes to the new address under purpose bindEmail, so the address must be typed
        // before the code is requested.
        enterCode(activity, R.id.changeEmail_bt_getCode, "bindEmail", "new5@example.com", R.id.changeEmail_et_code);
        click(activity.findViewById(R.id.changeEmail_bt_save));
        waitForToast("绑定成功");
        assertTrue(activity.isFinishing());
        // The new address is written into user.info on the backend.
        assertEquals("new5@example.com", user.info.get("email").getAsString());
        assertEquals(Collections.singletonList(1), notified);
    }

    @Test
    public void changePasswordWithTheSmsCodeThenLogInWithIt() {
        held("13900030006", null);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("13900030006", text(activity, R.id.changePassword_tv_phone));
        enterCode(activity, R.id.changePassword_bt_getCode, "changePassword", "13900030006", R.id.changePassword_et_code);
        // A five-letter password is refused locally by the 8 to 20 length rule, even with a valid
        // code.
        type(activity, R.id.changePassword_et_password, "short");
        click(activity.findViewById(R.id.changePassword_bt_save));
        waitForToast("请输入8到20位密码");

        type(activity, R.id.changePassword_et_password, "newpass306");
        click(activity.findViewById(R.id.changePassword_bt_save));
        waitForToast("设置成功");
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList(1), notified);

        // With the session cleared, the new password is proved by a real password login.
        AppUtils.clearUserInfo(app);
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(login, R.id.pwLogin_et_phone, "13900030006");
        type(login, R.id.pwLogin_et_password, "newpass306");
        ((android.widget.CheckBox) login.findViewById(R.id.pwLogin_cb_isAgree)).setChecked(true);
        click(login.findViewById(R.id.pwLogin_bt_enterAPP));
        waitFor(AppUtils::isLoggedIn);
    }

    @Test
    public void cancelAccountWithTheSmsCode() {
        Backend.User user = held("13900030007", null);
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        assertEquals("13900030007", text(activity, R.id.cancelAccount_tv_phone));
        enterCode(activity, R.id.cancelAccount_bt_getCode, "cancelAccount", "13900030007", R.id.cancelAccount_et_code);
        click(activity.findViewById(R.id.cancelAccount_bt_logout));
        waitForToast("注销成功");
        assertTrue(activity.isFinishing());
        // Cancellation ends the session, reports notify 5 and removes the user from both the phone
        // index and the id lookup.
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(Collections.singletonList(5), notified);
        assertFalse(backend.usersByPhone.containsKey("13900030007"));
        assertEquals(null, backend.userById(user.id));
    }

    @Test
    public void settingsOpenTheRulesClearCacheAndLogOut() {
        // Settings needs only a session, not held member info.
        signIn("13900030008");
        SetUpActivity activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        int[] entries = {R.id.setUp_tv_userAgreement, R.id.setUp_tv_privacyAgreement, R.id.setUp_tv_infringementComplaint};
        // The three entries open RuleActivity with types 1, 2 and 6 in order; 100 is a default
        // that fails the check if the extra is missing.
        int[] types = {1, 2, 6};
        for (int i = 0; i < 3; i++) {
            click(activity.findViewById(entries[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RuleActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", 100));
        }
        click(activity.findViewById(R.id.setUp_tv_clearCache));
        waitForToast("清理成功");

        // Logout finishes the screen at once, clears the session and reports notify 5.
        click(activity.findViewById(R.id.setUp_bt_loginOut));
        assertTrue(activity.isFinishing());
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(Collections.singletonList(5), notified);
    }

    @Test
    public void userInfoUploadsThePickedAvatarAndSavesTheFields() throws Exception {
        Backend.User user = signIn("13900030009");
        user.info.addProperty("aliName", "张三");
        user.info.addProperty("aliAccount", "zs@alipay.example");
        // The extra fields are set before holding, so the screen shows them when created; the
        // expected name ends in 0009, the phone's last four digits.
        holdUserInfo(user);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("用户0009", text(activity, R.id.userInfo_et_name));
        assertEquals("13900030009", text(activity, R.id.userInfo_tv_phone));
        assertEquals("张三", text(activity, R.id.userInfo_et_alipayName));
        assertEquals("zs@alipay.example", text(activity, R.id.userInfo_et_alipayAccount));

        click(activity.findViewById(R.id.userInfo_img_avatar));
        // The avatar click starts a pick intent for a result; the test answers it with a file URI
        // to a five-byte file in the cache directory.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getCacheDir(), "picked.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(picked.toPath(), bytes);
        // receiveResult delivers RESULT_OK with that URI to the activity, which must keep it in
        // avatarUri.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(activity.avatarUri);

        type(activity, R.id.userInfo_et_name, "新昵称");
        click(activity.findViewById(R.id.userInfo_bt_save));
        waitForToast("保存成功");
        assertEquals("新昵称", user.info.get("userName").getAsString());
        String avatar = user.info.get("avatarPicPath").getAsString();
        // Saving uploads the picked file, so the stored avatar path must be a backend files URL.
        assertTrue(avatar.startsWith(backend.url + "/files/"));
        // The part after the last slash is the key under which the backend stored the uploaded
        // bytes, and they must equal the picked file's.
        assertTrue(Arrays.equals(bytes, backend.files.get(avatar.substring(avatar.lastIndexOf('/') + 1))));
        assertEquals(Collections.singletonList(1), notified);
        // Saving keeps the screen open, unlike the other account screens.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void inviteShowsTheCodeDrawsTheLinkAndCopiesIt() throws Exception {
        Backend.User user = held("13900030010", null);
        String code = user.info.get("recommendCode").getAsString();
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        assertEquals("邀请码：" + code, text(activity, R.id.invite_tv_inviteCode));
        ImageView qr = activity.findViewById(R.id.invite_img_QR);
        // The QR bitmap is drawn asynchronously, so the test waits until a BitmapDrawable is set.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The decoded QR text must be the backend's invite URL ending in the user's recommend
        // code, the same text copied below.
        assertEquals(backend.url + "/invite/" + code, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        click(activity.findViewById(R.id.invite_bt_copy));
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must hold that URL exactly.
        assertEquals(backend.url + "/invite/" + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
