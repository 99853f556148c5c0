package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN backend, pay area: VIP recharge plans, the price of a plan with or without the balance,
 * pay orders (a balance that covers the price pays in full and makes the account VIP; anything else
 * answers an Alipay order string or a WeChat order, which nothing here can pay), the withdraw rule
 * and withdrawals from the balance. Plans and the rule are seed "pay".
 */
final class PayRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PayRoutes() {
    }

    static void register(Backend b) {
        // the trailing value is the plans' settingType
        b.open("/uc/other/recharge/setting/query/*", r -> {
            List<JsonElement> plans = new ArrayList<>();
            for (JsonElement plan : b.seed.getAsJsonObject("pay").getAsJsonArray("plans")) {
                if (plan.getAsJsonObject().get("settingType").getAsString().equals(r.tail())) {
                    plans.add(plan);
                }
            }
            return plans;
        });
        b.signedIn("/uc/pay/calculate/discount", r -> due(plan(b, r), r).toPlainString());
        b.signedIn("/uc/pay/order", r -> {
            JsonObject plan = plan(b, r);
            String payType = r.str("payType");
            if (!"0".equals(payType) && !"1".equals(payType)) {
                throw new Backend.Refused("1", "支付方式错误");
            }
            BigDecimal due = due(plan, r);
            if (due.signum() == 0) {
                // paid in full from the balance
                BigDecimal price = new BigDecimal(plan.get("discountPay").getAsString());
                r.user.account.addProperty("balance", balance(r.user).subtract(price).toPlainString());
                JsonObject account = r.user.account;
                LocalDateTime from = LocalDateTime.now();
                if ("1".equals(account.get("status").getAsString())) {
                    LocalDateTime expire = LocalDateTime.parse(account.get("expireTime").getAsString(), TIME);
                    from = expire.isAfter(from) ? expire : from;
                }
                account.addProperty("status", "1");
                account.addProperty("expireTime", from.plusMonths(plan.get("rechargeAmount").getAsInt()).format(TIME));
                return "";
            }
            // an unpaid order: only the pay provider's notice could settle it, and none comes here
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderNo", orderNo);
            order.put("settingId", plan.get("id").getAsInt());
            order.put("amount", due.toPlainString());
            order.put("payType", payType);
            order.put("status", "unpaid");
            orders(r.user).add(order);
            // The Alipay order string here is unsigned and puts out_trade_no, total_amount and
            // subject as top-level parameters, unlike Alipay's app-pay order string, which carries
            // them inside a biz_content JSON value together with charset, timestamp, version,
            // sign_type and a sign.
            if (payType.equals("1")) {
                return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + due.toPlainString() + "&subject=VIP";
            }
            // These WeChat parameters use a fixed appId and partnerId and carry no sign, while a
            // WeChat Pay app request needs the app's registered id, the merchant id and a
            // signature over these fields.
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("appId", "YOUR_WECHAT_APP_ID");
            wechat.put("partnerId", "stand-in");
            wechat.put("prepayId", "wx" + orderNo);
            wechat.put("package", "Sign=WXPay");
            wechat.put("nonceStr", orderNo.substring(0, 16));
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return wechat;
        });

        b.open("/uc/other/withdraw/deposit/rule", r -> b.seed.getAsJsonObject("pay").get("withdrawRule"));
        b.signedIn("/uc/withdraw/deposit", r -> {
            JsonObject rule = b.seed.getAsJsonObject("pay").getAsJsonObject("withdrawRule");
            JsonElement aliAccount = r.user.info.get("aliAccount");
            if (aliAccount == null || aliAccount.isJsonNull() || aliAccount.getAsString().isEmpty()) {
                throw new Backend.Refused("1", "请先填写支付宝账号");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("withdrawDepositMoney"));
            } catch (RuntimeException e) {
                throw new Backend.Refused("1", "提现金额格式错误");
            }
            if (amount.compareTo(new BigDecimal(rule.get("minAmount").getAsString())) < 0) {
                throw new Backend.Refused("1", "每次提现不低于" + rule.get("minAmount").getAsString() + "元");
            }
            if (amount.compareTo(new BigDecimal(rule.get("maxAmount").getAsString())) > 0) {
                throw new Backend.Refused("1", "每次提现不高于" + rule.get("maxAmount").getAsString() + "元");
            }
            List<Map<String, Object>> withdrawals = list(r.user, "withdrawals");
            long today = withdrawals.stream().filter(w -> LocalDate.now().toString().equals(w.get("date"))).count();
            if (today >= rule.get("maxCount").getAsInt()) {
                throw new Backend.Refused("1", "今日提现次数已用完");
            }
            if (amount.compareTo(balance(r.user)) > 0) {
                throw new Backend.Refused("1", "余额不足");
            }
            r.user.account.addProperty("balance", balance(r.user).subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("amount", amount.toPlainString());
            withdrawal.put("account", aliAccount.getAsString());
            withdrawal.put("date", LocalDate.now().toString());
            withdrawals.add(withdrawal);
            return null;
        });
    }

    /** The user's unpaid pay orders. */
    static List<Map<String, Object>> orders(Backend.User user) {
        return list(user, "orders");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Backend.User user, String key) {
        return (List<Map<String, Object>>) user.state.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static JsonObject plan(Backend b, Backend.Request r) {
        for (JsonElement plan : b.seed.getAsJsonObject("pay").getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(r.str("settingId"))) {
                return plan.getAsJsonObject();
            }
        }
        throw new Backend.Refused("1", "套餐不存在");
    }

    private static BigDecimal balance(Backend.User user) {
        return new BigDecimal(user.account.get("balance").getAsString());
    }

    /** What is left to pay for the plan: its price, less the balance when the balance is used. */
    private static BigDecimal due(JsonObject plan, Backend.Request r) {
        BigDecimal price = new BigDecimal(plan.get("discountPay").getAsString());
        if ("true".equals(r.str("balancePay"))) {
            price = price.subtract(balance(r.user)).max(BigDecimal.ZERO);
        }
        return price.setScale(2, RoundingMode.HALF_UP);
    }
}
