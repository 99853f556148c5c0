/*
 * Shows a titled HTML page in a WebView. The page is either fetched from the server by a numeric
 * type or passed in directly through the intent.
 */
package com.torroro.lionmoe.view.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handler.RuleCloseClickListener;
import app.ui.handler.RuleLoadAction;
import app.util2.ApiClient;

import com.torroro.lionmoe.R;

public class RuleActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        TextView tv_title = findViewById(R.id.rule_tv_title);
        WebView webView = findViewById(R.id.rule_webView);
        // 100 is the default when no "type" extra is given and means "no type". Any other value, 0
        // included, starts a server fetch, and RuleLoadAction writes its result into the title and
        // the WebView.
        int type = getIntent().getIntExtra("type", 100);
        if (type != 100) {
            ApiClient.toSimpleObservable(RuleActivity.this, ApiClient.apiService.getRoleInfo(type))
                    .subscribe(new RuleLoadAction(tv_title, webView)).isDisposed();
        } else {
            // Without a type, the caller must supply "title" and "content" extras; the content is
            // loaded as text/html in UTF-8.
            String title = getIntent().getStringExtra("title");
            String content = getIntent().getStringExtra("content");
            tv_title.setText(title);
            webView.loadData(content, "text/html", "UTF-8");
        }
        findViewById(R.id.rule_ib_back).setOnClickListener(new RuleCloseClickListener(RuleActivity.this));
    }

}
