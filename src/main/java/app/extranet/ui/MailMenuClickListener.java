package app.extranet.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.torroro.lionmoe.view.extranet.LoadWebActivity;

/**
 * The email menu: a menu on the email text whose entry mails the page being shown (its title and
 * address) with the user's mail app.
 */
public final class MailMenuClickListener implements View.OnClickListener {
    public final LoadWebActivity activity;
    public final WebView webView;

    public MailMenuClickListener(LoadWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity, v);
        menu.getMenu().add("通过邮件发送此页");
        menu.setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
            activity.startActivity(Intent.createChooser(intent, "发送邮件"));
            return true;
        });
        menu.show();
    }
}
