package stub;

/**
 * STAND-IN backend, account area: changing the phone (code by SMS to the old phone or by email),
 * binding the email, changing the password, cancelling the account, the profile and its avatar,
 * and the invite link.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
        // change phone: a code to the phone on record, or to the bound email
        b.signedIn("/uc/sms/code/chang/to/mobile", r -> {
            b.issueCode("changeMobile", r.user.phone());
            return null;
        });
        b.signedIn("/uc/email/email/mobile", r -> {
            b.issueCode("emailToMobile", email(r.user));
            return null;
        });
        b.signedIn("/uc/member/chang/to/mobile", r -> {
            b.checkCode("changeMobile", r.user.phone(), r.str("verifyCode"));
            return movePhone(b, r.user, r.str("mobilePhone"));
        });
        b.signedIn("/uc/member/out/of/commission/mobile", r -> {
            b.checkCode("emailToMobile", email(r.user), r.str("authCode"));
            return movePhone(b, r.user, r.str("mobile"));
        });

        // email: a code to the address typed in, then the binding
        b.signedIn("/uc/email/bind/email", r -> {
            String email = r.str("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Backend.Refused("1", "邮箱格式错误");
            }
            b.issueCode("bindEmail", email);
            return null;
        });
        b.signedIn("/uc/member/bind/email", r -> {
            b.checkCode("bindEmail", r.str("email"), r.str("authCode"));
            r.user.info.addProperty("email", r.str("email"));
            return null;
        });

        // password: a code to the phone on record
        b.signedIn("/uc/sms/code/change/password", r -> {
            b.issueCode("changePassword", ownPhone(r.user, r.str("mobilePhone")));
            return null;
        });
        b.signedIn("/uc/member/change/passwords", r -> {
            b.checkCode("changePassword", ownPhone(r.user, r.str("mobilePhone")), r.str("verifyCode"));
            r.user.setPassword(r.str("password"));
            return null;
        });

        // cancel account: the user and its session are gone afterwards
        b.signedIn("/uc/sms/code/log/out/user", r -> {
            b.issueCode("cancelAccount", ownPhone(r.user, r.str("mobilePhone")));
            return null;
        });
        b.signedIn("/uc/login/Log/out/user", r -> {
            b.checkCode("cancelAccount", ownPhone(r.user, r.str("mobile")), r.str("verifyCode"));
            b.usersByPhone.remove(r.user.phone());
            r.user.token = null;
            return null;
        });

        // profile
        b.signedIn("/uc/member/oss/image", r ->
                b.storeFile("avatar" + r.user.id + "-" + System.currentTimeMillis() + ".jpg", r.file()));
        b.signedIn("/uc/member/info/change", r -> {
            if (r.str("userName") == null || r.str("userName").trim().isEmpty()) {
                throw new Backend.Refused("1", "昵称不能为空");
            }
            for (String key : new String[] {"userName", "aliName", "aliAccount", "avatarPicPath"}) {
                if (r.str(key) != null) {
                    r.user.info.addProperty(key, r.str(key));
                }
            }
            return null;
        });

        // the invite link of a member's recommend code
        b.signedIn("/uc/other/invite/chained/address/*", r -> {
            for (Backend.User user : b.users()) {
                if (r.tail().equals(user.info.get("recommendCode").getAsString())) {
                    return b.url + "/invite/" + r.tail();
                }
            }
            throw new Backend.Refused("1", "邀请码不存在");
        });
    }

    private static String email(Backend.User user) {
        if (!user.info.has("email")) {
            throw new Backend.Refused("1", "请先绑定邮箱");
        }
        return user.info.get("email").getAsString();
    }

    private static String ownPhone(Backend.User user, String phone) {
        if (!user.phone().equals(phone)) {
            throw new Backend.Refused("1", "手机号与当前账号不符");
        }
        return phone;
    }

    private static Object movePhone(Backend b, Backend.User user, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Backend.Refused("1", "请输入格式正确的手机号");
        }
        if (b.usersByPhone.putIfAbsent(phone, user) != null) {
            throw new Backend.Refused("1", "该手机号已被注册");
        }
        b.usersByPhone.remove(user.phone());
        user.info.addProperty("mobile", phone);
        return null;
    }
}
