/*
 * Tests the web page activity against the stub backend: loading an address, the progress bar, back
 * and forward through history, saving a long-pressed picture, and sharing the page by mail through
 * a popup menu. It also tests downloads started by copying a page link to the clipboard. Before
 * each test, a new phone number is signed in and okdownload's singleton is cleared, so downloads
 * use the current test's application. Saved files are read back through MediaStore and compared
 * byte for byte with the backend's files.
 */
package com.torroro.lionmoe.view.extranet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import stub.Backend;

public class LoadWebActivityTest extends BackendTest {

    /**
     * Incremented before each use, so successive tests sign in distinct users: 13800070021, then
     * 13800070022, and so on.
     */
    private static long phone = 13800070020L;
    private Backend.User user;

    @Before
    public void signedInWithFreshDownloader() throws Exception {
        user = signIn(String.valueOf(++phone));
        // okdownload keeps its instance in a static field, while each test has a new app
        java.lang.reflect.Field singleton = com.liulishuo.okdownload.OkDownload.class.getDeclaredField("singleton");
        // Clearing the static instance means the next download builds a new one from this test's
        // application rather than reusing one tied to an earlier test's.
        singleton.setAccessible(true);
        singleton.set(null, null);
        // a device starts the manifest's okdownload provider with the app; Robolectric on first use
        app.getContentResolver().acquireContentProviderClient("com.torroro.lionmoe.com.liulishuo.okdownload").close();
    }

    /**
     * Builds the activity through create, start and resume with the address extra. Loading may
     * finish later, so callers wait for it.
     */
    private LoadWebActivity open(String address) {
        Intent intent = new Intent(app, LoadWebActivity.class).putExtra("address", address);
        return Robolectric.buildActivity(LoadWebActivity.class, intent).setup().get();
    }

    /** The gallery's files of a kind ("image/", "video/"), as a gallery app lists them. */
    private List<byte[]> gallery(String kind) {
        // Both kinds are queried through the images URI with a MIME type prefix: kind "video/"
        // gives the pattern "video/%". Each row's DATA path is then read from disk, and a read
        // failure becomes an AssertionError.
        List<byte[]> files = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, MediaStore.MediaColumns.MIME_TYPE + " LIKE ?", new String[]{kind + "%"}, null)) {
            while (cursor.moveToNext()) {
                files.add(Files.readAllBytes(Paths.get(cursor.getString(0))));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return files;
    }

    @Test
    public void loadsAddressFollowsProgressMovesThroughHistoryAndHandlesLongPressAndMail() throws Exception {
        String address = backend.url + "/sites/gallery";
        LoadWebActivity activity = open(address);
        WebView webView = activity.findViewById(R.id.loadWeb_webView);
        ShadowWebView shadow = shadowOf(webView);
        // The page load is not synchronous with setup; the shadow's last loaded URL shows when it
        // has happened.
        waitFor(() -> address.equals(shadow.getLastLoadedUrl()));

        ProgressBar progress = activity.findViewById(R.id.loadWeb_progressBar);
        // Progress is fed straight to the activity's chrome client. The bar follows it at 40 and
        // is back at 0 once 100 arrives.
        shadow.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(0, progress.getProgress());

        // the history a WebView keeps as the user follows a link
        shadow.pushEntryToHistory(address);
        // After these two pushes the current entry is the works page, so back lands on the address
        // and the right-hand button returns to works.
        shadow.pushEntryToHistory(backend.url + "/sites/gallery/works");
        click(activity.findViewById(R.id.loadWeb_ib_back));
        assertEquals(address, webView.getUrl());
        click(activity.findViewById(R.id.loadWeb_ib_right));
        assertEquals(backend.url + "/sites/gallery/works", webView.getUrl());

        // a long press on text is the WebView's; on a picture it saves the picture
        // (Robolectric's WebView does not pass a long press on to the listener: handed to it as a device's would)
        android.view.View.OnLongClickListener longPress = shadowOf(webView).getOnLongClickListener();
        // An anchor hit returns false, leaving the long press to the WebView. An image hit returns
        // true and starts the download.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, address));
        assertFalse(longPress.onLongClick(webView));
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, backend.url + "/files/cover.jpg"));
        assertTrue(longPress.onLongClick(webView));
        // The success toast marks the end of the download. The saved bytes are expected to equal
        // the backend's placeholder.png, though the URL names cover.jpg.
        waitForToast("下载成功");
        assertArrayEquals(backend.files.get("placeholder.png"), gallery("image/").get(0));

        click(activity.findViewById(R.id.loadWeb_tv_email));
        // The menu is not drawn, so its first item is chosen by calling the listener the shadow
        // holds.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The started intent is a chooser, and the mail intent is carried inside it as
        // EXTRA_INTENT. Its text is the page current after the history moves, i.e. the works page.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(backend.url + "/sites/gallery/works", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copiedPageUrlDownloadsItsFilesIntoTheGalleryOnceAndRecordsThem() throws Exception {
        LoadWebActivity activity = open(backend.url + "/sites/gallery");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // a page of a tab with video: its picture and its video
        String page = backend.url + "/pages/3/2";
        // Setting the clip is the only trigger: the activity reacts to the clipboard change on its
        // own.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", page));
        waitForToast("下载成功");
        // This page yields one image and one video, and the backend records two downloads, the
        // first with the page as its downloadSource.
        assertEquals(1, gallery("image/").size());
        assertArrayEquals(backend.files.get("placeholder.png"), gallery("video/").get(0));
        List<Object> records = stub.CollectionRoutes.downRecords(user);
        assertEquals(2, records.size());
        assertEquals(page, ((com.google.gson.JsonObject) records.get(0)).get("downloadSource").getAsString());

        // the same link again sends nothing; the next one is asked for
        clipboard.setPrimaryClip(ClipData.newPlainText("link", page));
        // The repeated link is ignored and this new link is the one downloaded.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", backend.url + "/pages/1/5"));
        // The earlier success toast would still be the latest one, so it is cleared first;
        // otherwise the wait would pass at once.
        ShadowToast.reset();
        waitForToast("下载成功");
        assertEquals(2, gallery("image/").size());
        // records is the stub's own list, so it grows without being fetched again: the repeat
        // added nothing, and the new page added one image and one record.
        assertEquals(3, records.size());
    }

    @Test
    public void aLinkWithoutFilesShowsTheServerMessage() {
        LoadWebActivity activity = open(backend.url + "/sites/gallery");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // This site has no downloadable files, so the toast shows the server's message and no
        // downRecords entry is ever created for the user.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", backend.url + "/sites/weekly"));
        waitForToast("该链接没有可下载的文件");
        assertEquals(null, user.state.get("downRecords"));
    }
}
