package app.user.handler;

import android.util.Log;

import app.util.Utils;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanRule;
import com.torroro.lionmoe.view.user.VipActivity;
import d.a.a.e.b_2;

public final class RuleLoadSuccessHandler implements b_2<HttpBean> {

    public final VipActivity activity;

    public RuleLoadSuccessHandler(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HttpBean oneLevel) {

        Log.i("--------------------", "Get Rule ---> SUCCESS");

        // The untyped data is written to JSON and read back, so its fields must match
        // HttpBeanRule.
        String json = new c.e.b.i_2().g(oneLevel.getData());
        HttpBeanRule rule = (HttpBeanRule) Utils.readValue(json, HttpBeanRule.class);
        activity.ruleText.setText(rule.getContent());

    }

}
