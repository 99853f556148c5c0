package stub;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN backend, login area: codes by SMS, phone-code and password login, password reset,
 * WeChat login with phone binding, the rule pages and the published app version.
 */
final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Backend b) {
        b.open("/uc/sms/code/message/login", r -> {
            b.issueCode("login", r.str("mobilePhone"));
            return null;
        });
        b.open("/uc/sms/code/forgot/password", r -> {
            if (!b.usersByPhone.containsKey(r.str("mobilePhone"))) {
                throw new Backend.Refused("1", "该手机号未注册");
            }
            b.issueCode("forgot", r.str("mobilePhone"));
            return null;
        });
        b.open("/uc/sms/code/bind/mobile", r -> {
            b.issueCode("bind", r.str("mobilePhone"));
            return null;
        });

        // a code login signs up an unknown phone
        b.open("/uc/login/phone/login", r -> {
            b.checkCode("login", r.str("mobilePhone"), r.str("verifyCode"));
            return b.session(b.user(r.str("mobilePhone")));
        });
        b.open("/uc/login/password/login", r -> {
            Backend.User user = b.usersByPhone.get(r.str("mobilePhone"));
            if (user == null || user.password == null || !user.password.equals(r.str("password"))) {
                throw new Backend.Refused("1", "账号或密码错误");
            }
            return b.session(user);
        });
        b.open("/uc/register/forgot/password", r -> {
            b.checkCode("forgot", r.str("mobilePhone"), r.str("verifyCode"));
            b.user(r.str("mobilePhone")).setPassword(r.str("password"));
            return null;
        });

        // WeChat can't be asked here: the identity behind an auth code is derived from the code
        b.open("/uc/login/we/chat/login", r -> {
            // WeChat's OAuth exchanges an authorization code once, server side, for an access
            // token, openid and unionid. Here nothing is exchanged: the same code always yields
            // the same unionid, openId and accessToken, and it can be sent again.
            String unionid = "wx_" + r.str("code");
            for (Backend.User user : b.usersByPhone.values()) {
                if (unionid.equals(user.unionid)) {
                    return b.session(user);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", null);
            data.put("token", null);
            data.put("unionid", unionid);
            data.put("openId", "open_" + r.str("code"));
            data.put("accessToken", "access_" + r.str("code"));
            return data;
        });
        b.open("/uc/login/app/bind/mobile", r -> {
            if (r.str("unionid") == null) {
                throw new Backend.Refused("1", "微信授权已失效");
            }
            b.checkCode("bind", r.str("mobilePhone"), r.str("verifyCode"));
            Backend.User user = b.user(r.str("mobilePhone"));
            user.unionid = r.str("unionid");
            return b.session(user);
        });

        b.open("/uc/other/version/control", r -> b.seed.get("appVersion"));
        b.open("/uc/other/role/info/*", r -> {
            if (!b.seed.getAsJsonObject("rules").has(r.tail())) {
                throw new Backend.Refused("1", "没有该规则");
            }
            return b.seed.getAsJsonObject("rules").get(r.tail());
        });
    }
}
