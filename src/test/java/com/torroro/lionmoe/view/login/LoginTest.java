/*
 * Drives the login screens under Robolectric against the stub backend that BackendTest provides.
 * Each test builds an activity, types into its fields by view id and clicks, then waits on one of
 * three things: a verification code the backend recorded, the latest toast, or the activity
 * finishing. Code, password, forgotten-password and WeChat logins are followed end to end, ending
 * in the stored session and the notify codes collected in notified. The WeChat reply is faked
 * through the SDK's own message channel. The last two tests cover the rule page and a request
 * whose token the backend does not know.
 */
package com.torroro.lionmoe.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util2.ApiClient;
import app.util2.AppUtils;
import stub.Backend;

public class LoginTest extends BackendTest {

    /**
     * Sets the text directly, so no key events or input method are involved; the id must name an
     * EditText in the activity's layout or the cast throws.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void codeLoginSendsCodeCountsDownAndSavesSession() {
        // setup() runs the activity through create, start and resume, so its views and click
        // listeners exist before the test types or clicks.
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // Ten digits, one fewer than the 11-digit number used next, so the format check must
        // reject it locally; the assertNull below proves no login code was issued for it.
        type(activity, R.id.codeLogin_et_phone, "1380000000");
        click(activity.findViewById(R.id.codeLogin_bt_getCode));
        waitForToast("请输入格式正确的手机号");
        assertNull(backend.lastCode("login", "1380000000"));

        type(activity, R.id.codeLogin_et_phone, "13800000001");
        Button getCode = activity.findViewById(R.id.codeLogin_bt_getCode);
        click(getCode);
        // Waiting on lastCode rather than a fixed delay lets the asynchronous request finish
        // whatever its timing.
        waitFor(() -> backend.lastCode("login", "13800000001") != null);
        // Once a code is sent the button is disabled and shows a countdown; only the seconds
        // suffix is checked, so the remaining count does not matter.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));

        // Types back the very code the backend issued under purpose login for this phone, so the
        // login passes only if the screen sends the same purpose and number.
        type(activity, R.id.codeLogin_et_code, backend.lastCode("login", "13800000001"));
        ((CheckBox) activity.findViewById(R.id.codeLogin_cb_isAgree)).setChecked(true);
        click(activity.findViewById(R.id.codeLogin_bt_enterAPP));
        waitFor(activity::isFinishing);
        // usersByPhone holds the user the backend created for this phone, so its id and token are
        // the values the app must have written to the user_info preferences.
        Backend.User user = backend.usersByPhone.get("13800000001");
        assertEquals(String.valueOf(user.id), app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("userID", null));
        assertEquals(user.token, app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("token", null));
        // A successful login is expected to leave exactly notify codes 0 and 4, in that order; the
        // password login below checks the same pair.
        assertEquals(Arrays.asList(0, 4), notified);
    }

    @Test
    public void passwordLoginShowsServerMessageOrSignsIn() {
        Backend.User user = backend.user("13800000002");
        // The password is set on the stub user before the screen is built, so the server has
        // something to compare the typed one with.
        user.password = "secret123";
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        type(activity, R.id.pwLogin_et_phone, "13800000002");
        // A wrong password must surface the server's message as a toast and leave no session.
        type(activity, R.id.pwLogin_et_password, "wrongpass");
        ((CheckBox) activity.findViewById(R.id.pwLogin_cb_isAgree)).setChecked(true);
        click(activity.findViewById(R.id.pwLogin_bt_enterAPP));
        waitForToast("账号或密码错误");
        assertFalse(AppUtils.isLoggedIn());

        // Same activity with the corrected password: the screen must accept a second attempt after
        // a failed one.
        type(activity, R.id.pwLogin_et_password, "secret123");
        click(activity.findViewById(R.id.pwLogin_bt_enterAPP));
        waitFor(activity::isFinishing);
        assertEquals(String.valueOf(user.id), AppUtils.userId);
        assertEquals(Arrays.asList(0, 4), notified);
    }

    @Test
    public void forgotPasswordResetsItForTheNextLogin() {
        backend.user("13800000003").password = "oldpass123";
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        // Robolectric only records started activities, so the test waits for the intent and then
        // builds ForgetPasswordActivity from it itself.
        click(login.findViewById(R.id.pwLogin_bt_forgetPW));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        type(activity, R.id.forgetPW_et_phone, "13800000003");
        click(activity.findViewById(R.id.forgetPW_bt_getCode));
        // Codes are keyed by purpose and phone, and the reset asks for one under purpose forgot.
        waitFor(() -> backend.lastCode("forgot", "13800000003") != null);
        type(activity, R.id.forgetPW_et_code, backend.lastCode("forgot", "13800000003"));
        type(activity, R.id.forgetPW_et_password, "newpass123");
        click(activity.findViewById(R.id.forgetPW_bt_forget));
        waitForToast("重置密码成功");
        assertTrue(activity.isFinishing());

        // The original login activity is reused with the new password, showing the backend now
        // holds it.
        type(login, R.id.pwLogin_et_phone, "13800000003");
        type(login, R.id.pwLogin_et_password, "newpass123");
        ((CheckBox) login.findViewById(R.id.pwLogin_cb_isAgree)).setChecked(true);
        click(login.findViewById(R.id.pwLogin_bt_enterAPP));
        waitFor(AppUtils::isLoggedIn);
    }

    /** Plays the WeChat app: hands WXEntryActivity an accepted authorisation with this code. */
    private WXEntryActivity wechatAnswers(String code) {
        // ERR_OK with the given code is the accepted authorisation that WXEntryActivity receives.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new android.os.Bundle();
        // toBundle writes the response fields into the bundle that MMessageActV2.send delivers as
        // an intent aimed at WXEntryActivity.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // The intent send started is taken from the application's shadow and given the
        // wx_token_key extra before the entry activity is built from it.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void wechatLoginNeedsWechatThenBindsANewUserAndSignsInAKnownOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_cb_isAgree)).setChecked(true);
        // The test environment has no WeChat app, so the login card stops at the install prompt
        // toast.
        click(login.findViewById(R.id.login_cardView_WXLogin));
        waitForToast("请先安装微信");

        // Code first belongs to no bound user yet, so the entry activity finishes and forwards to
        // BindPhoneActivity.
        WXEntryActivity entry = wechatAnswers("first");
        waitFor(entry::isFinishing);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        type(activity, R.id.bindPhone_et_phone, "13800000004");
        click(activity.findViewById(R.id.bindPhone_bt_getCode));
        // Binding uses its own code purpose, bind, for the phone being attached.
        waitFor(() -> backend.lastCode("bind", "13800000004") != null);
        type(activity, R.id.bindPhone_et_code, backend.lastCode("bind", "13800000004"));
        click(activity.findViewById(R.id.bindPhone_bt_bind));
        waitFor(activity::isFinishing);
        Backend.User user = backend.usersByPhone.get("13800000004");
        assertEquals(String.valueOf(user.id), AppUtils.userId);

        // clearUserInfo drops the session, so the second reply has to sign in again by itself.
        AppUtils.clearUserInfo(app);
        // The same code now maps to the bound user, so the entry signs in directly and finishes
        // without starting any screen.
        WXEntryActivity again = wechatAnswers("first");
        waitFor(AppUtils::isLoggedIn);
        assertEquals(String.valueOf(user.id), AppUtils.userId);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void rulePageShowsTheTypeTheServerSends() {
        // Types 1 and 2 are both checked against the rules object in the backend's seed data.
        for (int type : new int[]{1, 2}) {
            Intent intent = new Intent(app, com.torroro.lionmoe.view.main.RuleActivity.class).putExtra("type", type);
            com.torroro.lionmoe.view.main.RuleActivity activity = Robolectric.buildActivity(
                    com.torroro.lionmoe.view.main.RuleActivity.class, intent).setup().get();
            android.widget.TextView title = activity.findViewById(R.id.rule_tv_title);
            String expected = backend.seed.getAsJsonObject("rules").getAsJsonObject(String.valueOf(type)).get("title").getAsString();
            // The title arrives asynchronously from the server, so the test waits for it instead
            // of reading it once.
            waitFor(() -> expected.equals(title.getText().toString()));
            // the page gets the rule's HTML whole, '#' and '%' included, not read as a URL
            String content = backend.seed.getAsJsonObject("rules").getAsJsonObject(String.valueOf(type)).get("content").getAsString();
            android.webkit.WebView page = activity.findViewById(R.id.rule_webView);
            assertEquals(content, shadowOf(page).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void codeSevenClearsTheSessionAndOpensLogin() {
        // signIn leaves a valid session; the request below pairs that user id with a token the
        // backend does not know.
        signIn("13800000005");
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // toSimpleObservable gets a host activity; on this reply it is expected to clear the
        // session, toast, report notify code 5 and start LoginActivity from that host.
        ApiClient.toSimpleObservable(host, ApiClient.apiService.getMemberInfo(AppUtils.userId, "not-the-token"))
                .subscribe(bean -> { }).isDisposed();
        waitFor(() -> !AppUtils.isLoggedIn());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        // Only code 5 is expected, the same code that logout and account cancellation produce in
        // the account tests.
        assertEquals(Arrays.asList(5), notified);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
