/*
 * Success callback for the rule request on VipActivity. It turns the response data into JSON with
 * Gson, reads it back as HttpBeanRule through Utils.readValue and shows the rule content in
 * ruleText.
 */
package app.user.handler;

import android.util.Log;

import app.util.Utils;
import com.google.gson.Gson;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanRule;
import com.torroro.lionmoe.view.user.VipActivity;
import io.reactivex.rxjava3.functions.Consumer;

public final class RuleLoadSuccessHandler implements Consumer<HttpBean> {

    public final VipActivity activity;

    public RuleLoadSuccessHandler(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(HttpBean response) {

        Log.i("--------------------", "Get Rule ---> SUCCESS");

        String json = new Gson().toJson(response.getData());
        // Going through JSON maps the loosely typed data onto HttpBeanRule's fields.
        HttpBeanRule rule = (HttpBeanRule) Utils.readValue(json, HttpBeanRule.class);
        activity.ruleText.setText(rule.getContent());

    }

}
