package app.extranet.ui;

import android.view.View;
import android.webkit.WebView;

import com.torroro.lionmoe.bean.HttpBeanDownFile;
import com.torroro.lionmoe.view.extranet.LoadWebActivity;

import java.util.Collections;

/**
 * A long press on a picture of the page saves that picture into the gallery; a long press
 * anywhere else is left to the WebView.
 */
public final class HitTestLongClickListener implements View.OnLongClickListener {
    public final LoadWebActivity activity;
    public final WebView webView;

    public HitTestLongClickListener(LoadWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() != WebView.HitTestResult.IMAGE_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        HttpBeanDownFile picture = new HttpBeanDownFile();
        picture.setDownloadAddress(result.getExtra());
        picture.setDownloadType("0");
        activity.startDownload(Collections.singletonList(picture));
        return true;
    }
}
