package stub;

/**
 * STAND-IN backend, member area: the signed-in user's info and account.
 */
final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(Backend b) {
        b.signedIn("/uc/member/info", r -> r.user.info);
        b.signedIn("/uc/member/account", r -> r.user.account);
    }
}
