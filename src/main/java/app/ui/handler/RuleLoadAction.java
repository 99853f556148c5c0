/*
 * Fills RuleActivity's title and web view from a rule response: the untyped data is turned back
 * into JSON, read as HttpBeanRule, and shown as title text plus an HTML body.
 */
package app.ui.handler;

import android.webkit.WebView;
import android.widget.TextView;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.bean.HttpBeanRule;

import app.util.Utils;
import io.reactivex.rxjava3.functions.Consumer;

public final class RuleLoadAction implements Consumer {
    public final TextView titleView;
    public final WebView contentView;

    public RuleLoadAction(TextView titleView, WebView contentView) {
        this.titleView = titleView;
        this.contentView = contentView;
    }

    @Override
    public final void accept(Object value) {
        HttpBean bean = (HttpBean) value;
        HttpBeanRule rule = (HttpBeanRule) Utils.readValue(Utils.logInfo("--------------------", "Get Rule ---> SUCCESS")
                .toJson(bean.getData()), HttpBeanRule.class);
        titleView.setText(rule.getTitle());
        // With a null base URL, the HTML string is loaded as it is, decoded as UTF-8.
        contentView.loadDataWithBaseURL(null, rule.getContent(), "text/html", "UTF-8", null);
    }
}
