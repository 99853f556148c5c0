/*
 * Turns the withdraw-rule response into numbered text in the activity's rule view. The rule's
 * minimum amount, maximum amount and maximum count are placed between fixed text pieces, in that
 * order.
 */
package app.user.handler;

import android.util.Log;

import com.google.gson.Gson;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanWithdrawRule;
import com.torroro.lionmoe.view.user.WithdrawActivity;

import app.util.Utils;

import io.reactivex.rxjava3.functions.Consumer;

public final class WithdrawRuleCallback implements Consumer {
    public final WithdrawActivity act;

    public WithdrawRuleCallback(WithdrawActivity act) {
        this.act = act;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an HttpBean, or this cast throws ClassCastException.
        HttpBean bean = (HttpBean) value;
        Log.i("--------------------", "Get Withdraw Rule ---> SUCCESS");
        // bean.getData() is passed through Gson and Utils.readValue to obtain the rule
        // object.
        HttpBeanWithdrawRule rule = (HttpBeanWithdrawRule) Utils.readValue(new Gson().toJson(bean.getData()),
                HttpBeanWithdrawRule.class);
        // Two newline characters split the text into three numbered lines. Each number is appended
        // in its own default text form, with no rounding or formatting.
        String text = Utils.newBuilder("1\u3001\u6bcf\u6b21\u4f53\u73b0\u4e0d\u4f4e\u4e8e").append(rule.getMinAmount())
                .append("\u5143\n2\u3001\u6bcf\u6b21\u63d0\u73b0\u4e0d\u9ad8\u4e8e").append(rule.getMaxAmount())
                .append("\u5143\n3\u3001\u4e00\u5929\u5185\u6700\u9ad8\u63d0\u73b0").append(rule.getMaxCount())
                .append("\u6b21").toString();
        act.ruleText.setText(text);
    }
}
