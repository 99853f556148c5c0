/*
 * Robolectric tests that drive the collection folders list, a folder's picture grid, the creations
 * list, the creation upload screen and the download records list against the stub backend
 * inherited from BackendTest. Each test signs in a user and seeds that user's server-side data
 * through the PictureRoutes and CollectionRoutes helpers. It then builds the activity and polls
 * with waitFor until the RecyclerView rows are laid out, because loading finishes asynchronously.
 * Only then does it click, swipe or pull to refresh, and it asserts on both what the screen shows
 * and what the stub server now holds. Failure paths add a route to backend.failing and expect the
 * "服务器繁忙" toast with the list left as it was.
 */
package com.torroro.lionmoe.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.home.ImageDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import app.util2.AppUtils;
import stub.Backend;
import stub.CollectionRoutes;
import stub.PictureRoutes;

public class CollectionScreensTest extends BackendTest {

    /**
     * Casts whatever view has this id to TextView, so the id must name a TextView inside root or
     * the call throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition gives null while that position is not laid out, which is
     * why callers wrap row() in waitFor until it returns a view.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Puts the picture into the folder on the server, newest first, with the cover and count collecting leaves. */
    private static void collected(Backend.User user, JsonObject folder, int imageId) {
        // Builds the record the stub serves for one collected picture; the URL points at the stub
        // backend's own file route so the row images can load.
        JsonObject record = new JsonObject();
        record.addProperty("imageId", imageId);
        // Pictures below 124 get author 501 and the rest get 502; the folder test relies on this
        // when picture 126 opens the details with memberId 502.
        record.addProperty("authorId", imageId < 124 ? 501 : 502);
        record.addProperty("imageUrl", backend.url + "/files/picture_" + imageId + ".png");
        // The folder's picture list is keyed by its numeric id and created on first use, so a
        // folder with nothing collected has no entry at all.
        List<JsonObject> inside = PictureRoutes.collected(user).computeIfAbsent(folder.get("id").getAsInt(), k -> new ArrayList<>());
        // Inserting at index 0 keeps the newest collection first, which is the order the screens
        // are expected to show.
        inside.add(0, record);
        List<String> covers = new ArrayList<>();
        // The cover is the first four URLs joined by commas; after collecting 102 and then 105,
        // cover holds picture_105 then picture_102, and count becomes 2.
        inside.stream().limit(4).forEach(c -> covers.add(c.get("imageUrl").getAsString()));
        folder.addProperty("cover", String.join(",", covers));
        folder.addProperty("count", inside.size());
    }

    /** Drags the row left by this many pixels and lets go, drawing the list as the screen does. */
    private static void swipe(RecyclerView list, View row, int distance) {
        // Drawing needs a canvas the size of the list, so one is backed by a throwaway bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        // The gesture starts 10 px inside the right edge, at the row's vertical middle, so every
        // event lands on that row.
        float x = list.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves 20 ms apart each cover a quarter of the distance; for 200 px the finger
        // passes x-50, x-100, x-150 and x-200.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x - distance * step / 4f, y, 0));
        }
        // The list is drawn once while the finger is still down and once after release, so
        // drawing-time work runs at both stages of the swipe.
        list.draw(canvas);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - distance, y, 0));
        list.draw(canvas);
    }

    /** Waits until the picture is on screen, letting the screen's clock run. */
    private static void waitForPicture(java.util.function.Supplier<View> view) {
        // Each poll advances the main looper by 50 ms so posted and delayed work can run; the
        // supplier is asked again every time, so a row that is re-bound is still found.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((ImageView) view.get()).getDrawable() != null;
        });
    }

    @Test
    public void collectionsListTheFoldersAndCreateRenameAndDeleteThroughTheSwipeButtons() {
        // Each test signs in with a different phone number, so no test sees another's folders or
        // records.
        Backend.User user = signIn("13911110001");
        JsonObject idea = PictureRoutes.addFolder(user, "灵感");
        JsonObject posters = PictureRoutes.addFolder(user, "海报参考");
        // Only the second folder gets pictures, so row 1 should show a count of 2 and row 0 a
        // count of 0.
        collected(user, posters, 102);
        collected(user, posters, 105);
        JsonObject colours = PictureRoutes.addFolder(user, "配色");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collection_recyclerView);
        // Row 2 being laid out means all three folders have loaded.
        waitFor(() -> row(list, 2) != null);
        Announced rows = new Announced(activity.adapter);
        assertEquals("海报参考", text(row(list, 1), R.id.itemCollection_tv_name));
        assertEquals("2个内容", text(row(list, 1), R.id.itemCollection_tv_count));
        assertEquals("0个内容", text(row(list, 0), R.id.itemCollection_tv_count));
        // The second cover slot only fills because the folder holds two pictures.
        waitForPicture(() -> row(list, 1).findViewById(R.id.itemCollection_img2));

        click(activity.findViewById(R.id.collection_bt_create));
        View create = dialogView(activity, "collectionCreateDialog");
        ((EditText) create.findViewById(R.id.dialogCollection_et_name)).setText("字体");
        click(create.findViewById(R.id.dialogCollection_bt_create));
        // Five items are four folders plus the footer row; the new folder is appended after the
        // existing three.
        waitFor(() -> activity.adapter.getItemCount() == 5 && "字体".equals(activity.adapter.items.get(3).getFileName()));
        assertEquals("字体", PictureRoutes.folders(user).get(3).get("fileName").getAsString());
        rows.check();

        // a left swipe shows the row's edit and delete buttons; a tap on one closes the row again
        View first = row(list, 0);
        swipe(list, first, 200);
        // A 200 px drag settles at 100 dp, the width of the revealed buttons, not at the drag
        // distance.
        assertEquals(AppUtils.dpToPx(activity, 100), first.getScrollX());
        click(first.findViewById(R.id.itemCollection_bt_edit));
        assertEquals(0, first.getScrollX());
        View edit = dialogView(activity, "collectionEditDialog");
        assertEquals("修改收藏夹 《灵感》 的名称", text(edit, R.id.dialogCollectionEdit_tv_title));
        ((EditText) edit.findViewById(R.id.dialogCollectionEdit_et_name)).setText("灵感来源");
        click(edit.findViewById(R.id.dialogCollectionEdit_bt_change));
        waitFor(() -> "灵感来源".equals(text(row(list, 0), R.id.itemCollection_tv_name)));
        // The rename is visible on the same JsonObject the stub holds for that folder.
        assertEquals("灵感来源", idea.get("fileName").getAsString());

        swipe(list, row(list, 1), 200);
        click(row(list, 1).findViewById(R.id.itemCollection_bt_delete));
        View delete = dialogView(activity, "collectionDeleteDialog");
        assertEquals("确定删除收藏夹 《海报参考》 ?", text(delete, R.id.dialogCreationDelete_tv_title));
        click(delete.findViewById(R.id.dialogCreationDelete_bt_delete));
        // Four items are the three remaining folders plus the footer.
        waitFor(() -> activity.adapter.getItemCount() == 4);
        assertEquals(3, PictureRoutes.folders(user).size());
        assertFalse(PictureRoutes.folders(user).contains(posters));
        // Deleting the folder also drops its collected-pictures entry on the server.
        assertFalse(PictureRoutes.collected(user).containsKey(posters.get("id").getAsInt()));

        // the row that moved up acts on its own folder, not on the one below it
        waitFor(() -> "配色".equals(text(row(list, 1), R.id.itemCollection_tv_name)));
        // The edit button is clicked here without a swipe first.
        click(row(list, 1).findViewById(R.id.itemCollection_bt_edit));
        edit = dialogView(activity, "collectionEditDialog");
        assertEquals("修改收藏夹 《配色》 的名称", text(edit, R.id.dialogCollectionEdit_tv_title));
        ((EditText) edit.findViewById(R.id.dialogCollectionEdit_et_name)).setText("配色方案");
        click(edit.findViewById(R.id.dialogCollectionEdit_bt_change));
        waitFor(() -> "配色方案".equals(text(row(list, 1), R.id.itemCollection_tv_name)));
        assertEquals("配色方案", colours.get("fileName").getAsString());
        // After the deletion the new folder "字体" has moved up from index 3 to index 2 on the
        // server.
        assertEquals("字体", PictureRoutes.folders(user).get(2).get("fileName").getAsString());
        // The test made four changes, one create, two renames and one delete, and notified holds
        // four 3s.
        assertEquals(List.of(3, 3, 3, 3), notified);
        scrollToEnd(list);
        waitFor(() -> row(list, 3) != null);
        // The footer sits after the three folders, at position 3.
        assertEquals("————没有更多内容————", text(row(list, 3), R.id.itemFoot_tv_foot));
    }

    @Test
    public void aFolderShowsItsTitleAndPicturesPagedBy20AndOpensOneInTheDetails() throws Exception {
        Backend.User user = signIn("13911110002");
        JsonObject folder = PictureRoutes.addFolder(user, "灵感");
        // Twenty-five pictures, 101 to 125, so picture 125 is first and a second page is needed.
        for (int imageId = 101; imageId <= 125; imageId++) {
            collected(user, folder, imageId);
        }
        CollectionActivity folders = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = folders.findViewById(R.id.collection_recyclerView);
        waitFor(() -> row(list, 0) != null);
        // The tap only records a started intent; the folder screen is built from that intent so it
        // receives whatever the list passed along.
        click(row(list, 0).findViewById(R.id.itemCollection_constraintLayout));
        Intent open = shadowOf(folders).getNextStartedActivity();
        CollectionContentActivity activity = Robolectric.buildActivity(CollectionContentActivity.class, open).setup().get();
        assertEquals("灵感", text(activity.getWindow().getDecorView(), R.id.collectionContent_tv_title));
        // The first page holds 20 pictures.
        waitFor(() -> activity.adapter.getItemCount() == 20);
        Announced rows = new Announced(activity.adapter);
        RecyclerView grid = activity.findViewById(R.id.collectionContent_recyclerView);
        scrollToEnd(grid);
        // Scrolling to the end loads the second page with the remaining 5.
        waitFor(() -> activity.adapter.getItemCount() == 25);

        // what was collected since shows first after a pull, which starts again at page 1
        collected(user, folder, 126);
        grid.scrollToPosition(0);
        waitFor(() -> row(grid, 0) != null);
        pullToRefresh(activity.findViewById(R.id.collectionContent_swipeRefresh));
        // The refresh drops back to page 1, 20 items, with 126 at the top instead of the 25 loaded
        // before.
        waitFor(() -> activity.adapter.getItemCount() == 20 && activity.adapter.items.get(0).getImageId() == 126);
        rows.check();
        waitFor(() -> row(grid, 0) != null);
        click(row(grid, 0).findViewById(R.id.itemCollectionContent_img));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(126, details.getIntExtra("imageId", 0));
        // Picture 126 is at or above 124, so its authorId from collected() is 502 and arrives as
        // memberId.
        assertEquals(502, details.getIntExtra("memberId", 0));

        // a refresh that fails keeps the pictures and still stops the spinner
        backend.failing.add("/images/images/query/memberCollect");
        pullToRefresh(activity.swipeRefresh);
        waitForToast("服务器繁忙");
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
        // The failed refresh leaves the 20 pictures from the last successful load.
        assertEquals(20, activity.adapter.getItemCount());
    }

    /**
     * Seeds one creation on the server at index 0, so the last one seeded is listed first; status
     * is kept as the string the server sends.
     */
    private static void creation(Backend.User user, int id, String title, String status) {
        JsonObject creation = new JsonObject();
        creation.addProperty("id", id);
        creation.addProperty("url", backend.url + "/files/creation_" + id + ".png");
        creation.addProperty("title", title);
        creation.addProperty("imageSize", "1440*540");
        creation.addProperty("status", status);
        CollectionRoutes.creations(user).add(0, creation);
    }

    @Test
    public void creationsShowTitleAndReviewStatusAndOneIsDeleted() {
        Backend.User user = signIn("13911110003");
        // Seeding 4, 3, 1, 2 gives the list order 品牌字体, 春日海报, 极简图标集, 夏日饮品海报.
        creation(user, 4, "夏日饮品海报", "1");
        creation(user, 3, "极简图标集", "1");
        creation(user, 1, "春日海报", "1");
        creation(user, 2, "品牌字体", "0");
        org.robolectric.android.controller.ActivityController<CreationActivity> screen = Robolectric.buildActivity(CreationActivity.class).create();
        // The adapter is wrapped between create and start, before the first load runs.
        Announced rows = new Announced(screen.get().adapter);
        CreationActivity activity = screen.start().postCreate(null).resume().visible().get();
        RecyclerView list = activity.findViewById(R.id.creation_recyclerView);
        // Five items are the four creations plus the footer.
        waitFor(() -> activity.adapter.getItemCount() == 5 && row(list, 0) != null);
        rows.check();
        assertEquals("品牌字体", text(row(list, 0), R.id.itemCreation_tv_title));
        // Status "0" shows as 审核通过 and status "1" as 待审核.
        assertEquals("审核通过", text(row(list, 0), R.id.itemCreation_tv_status));
        waitFor(() -> row(list, 1) != null);
        assertEquals("待审核", text(row(list, 1), R.id.itemCreation_tv_status));

        click(row(list, 1).findViewById(R.id.itemCreation_bt_delete));
        View dialog = dialogView(activity, "creationDeleteDialog");
        assertEquals("确定删除作品 《春日海报》 ?", text(dialog, R.id.dialogCreationDelete_tv_title));
        click(dialog.findViewById(R.id.dialogCreationDelete_bt_delete));
        waitFor(() -> activity.adapter.getItemCount() == 4);
        // The server drops 春日海报 and keeps 品牌字体 first.
        assertEquals(3, CollectionRoutes.creations(user).size());
        assertEquals("品牌字体", CollectionRoutes.creations(user).get(0).get("title").getAsString());

        // the row that moved up deletes its own creation, not the one below it
        waitFor(() -> row(list, 1) != null && "极简图标集".equals(text(row(list, 1), R.id.itemCreation_tv_title)));
        click(row(list, 1).findViewById(R.id.itemCreation_bt_delete));
        dialog = dialogView(activity, "creationDeleteDialog");
        assertEquals("确定删除作品 《极简图标集》 ?", text(dialog, R.id.dialogCreationDelete_tv_title));
        click(dialog.findViewById(R.id.dialogCreationDelete_bt_delete));
        waitFor(() -> activity.adapter.getItemCount() == 3);
        assertEquals(2, CollectionRoutes.creations(user).size());
        // Only 品牌字体 and 夏日饮品海报 remain, in that order.
        assertEquals("夏日饮品海报", CollectionRoutes.creations(user).get(1).get("title").getAsString());
        scrollToEnd(list);
        waitFor(() -> row(list, 2) != null);
        // With two creations left the footer is at position 2.
        assertEquals("————没有更多内容————", text(row(list, 2), R.id.itemFoot_tv_foot));

        // a refresh that fails keeps the list and still stops the spinner
        list.scrollToPosition(0);
        // Row 0 is back on screen before the pull.
        waitFor(() -> row(list, 0) != null);
        backend.failing.add("/images/upload/uploadImage/query");
        pullToRefresh(activity.swipeRefresh);
        waitForToast("服务器繁忙");
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
        // The failed refresh keeps the two creations and the footer.
        assertEquals(3, activity.adapter.getItemCount());
    }

    private File picture(int width, int height) throws Exception {
        // The width is part of the file name, so pictures of different widths go to separate
        // files.
        File file = new File(app.getCacheDir(), "picked" + width + ".png");
        // An all-black PNG of the requested size is enough, since the upload screen's check
        // depends on the picture's size.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static void pick(CreationUploadActivity activity, File picture) {
        click(activity.coverImage);
        // Tapping the cover must start a pick for result; that intent is answered with the file's
        // URI, as a gallery would answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private CreationUploadActivity openUpload() {
        // The upload screen is reached through the creations screen's upload button, and it is
        // built from the intent that button started.
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        click(creations.findViewById(R.id.creation_ib_upload));
        Intent open = shadowOf(creations).getNextStartedActivity();
        CreationUploadActivity activity = Robolectric.buildActivity(CreationUploadActivity.class, open).setup().get();
        TabLayout first = activity.findViewById(R.id.creationUpload_tabLayout_firstTab);
        // Two tabs in the first row mean the category labels have loaded.
        waitFor(() -> first.getTabCount() == 2);
        return activity;
    }

    @Test
    public void publishingACreationUploadsThePictureAndTheServerHoldsItPending() throws Exception {
        Backend.User user = signIn("13911110004");
        CreationUploadActivity activity = openUpload();
        TabLayout first = activity.findViewById(R.id.creationUpload_tabLayout_firstTab);
        TabLayout second = activity.findViewById(R.id.creationUpload_tabLayout_secondTab);
        // Before any choice, the second row shows the sub-categories of the first top-level tab.
        assertEquals("平面设计", second.getTabAt(0).getText().toString());
        first.getTabAt(1).select();
        // Selecting the second top-level tab swaps in its own two sub-categories.
        assertEquals(2, second.getTabCount());
        assertEquals("UI设计", second.getTabAt(0).getText().toString());
        second.getTabAt(1).select();

        pick(activity, picture(800, 600));
        // An 800×600 picture is refused with a toast and leaves imageUri null.
        waitForToast("请上传更为清晰的素材");
        assertNull(activity.imageUri);
        pick(activity, picture(1200, 800));
        ((EditText) activity.findViewById(R.id.creationUpload_et_title)).setText("茶饮品牌");
        click(activity.findViewById(R.id.creationUpload_bt_upload));
        waitForToast("上传成功");
        assertTrue(activity.isFinishing());
        JsonObject held = CollectionRoutes.creations(user).get(0);
        assertEquals("茶饮品牌", held.get("title").getAsString());
        // A new creation is held on the server with status "1", which the creations list shows as
        // 待审核.
        assertEquals("1", held.get("status").getAsString());
        assertEquals("1200*800", held.get("imageSize").getAsString());
        // Choosing the second tab in each row is stored as labels 2 and 22.
        assertEquals(2, held.get("oneLabelId").getAsInt());
        assertEquals(22, held.get("twoLabelId").getAsInt());
    }

    @Test
    public void publishingNamesTheFirstMissingItem() throws Exception {
        signIn("13911110006");
        CreationUploadActivity activity = openUpload();
        click(activity.findViewById(R.id.creationUpload_bt_upload));
        // With nothing filled in, the missing title is reported first.
        waitForToast("请输入标题");
        ((EditText) activity.findViewById(R.id.creationUpload_et_title)).setText("无图");
        click(activity.findViewById(R.id.creationUpload_bt_upload));
        // Once a title is entered, the missing picture is reported, and the screen stays open.
        waitForToast("请选择图片");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void downloadRecordsShowDateLinkAndThumbnailAndDeleteTheTickedOnes() {
        Backend.User user = signIn("13911110005");
        // Twenty-five records are made; the last one, for /work/25, comes back first.
        for (int i = 1; i <= 25; i++) {
            CollectionRoutes.recordDownload(user, backend.url + "/files/picture_" + (100 + i) + ".png", "https://www.zcool.com.cn/work/" + i);
        }
        JsonObject newest = (JsonObject) CollectionRoutes.downRecords(user).get(0);
        DownRecordActivity activity = Robolectric.buildActivity(DownRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.downRecord_recyclerView);
        waitFor(() -> activity.adapter.getItemCount() == 20 && row(list, 0) != null);
        Announced rows = new Announced(activity.adapter);
        // The expected date is createTime in milliseconds, formatted as yyyy-MM-dd HH:mm:ss.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date(newest.get("createTime").getAsLong()));
        assertEquals(date, text(row(list, 0), R.id.itemDownRecord_tv_date));
        assertEquals("https://www.zcool.com.cn/work/25", text(row(list, 0), R.id.itemDownRecord_tv_link));
        waitForPicture(() -> row(list, 0).findViewById(R.id.itemDownRecord_img_thumbnail));
        scrollToEnd(list);
        // Scrolling to the end loads the last 5 of the 25 records.
        waitFor(() -> activity.adapter.getItemCount() == 25);

        click(activity.findViewById(R.id.downRecord_bt_delete));
        // Delete with nothing ticked only toasts and leaves all 25 records on the server.
        waitForToast("请选择要删除的记录");
        assertEquals(25, CollectionRoutes.downRecords(user).size());

        // the oldest record, ticked on its own
        scrollToEnd(list);
        // Position 24 is the oldest record, the one for /work/1.
        waitFor(() -> row(list, 24) != null);
        click(row(list, 24).findViewById(R.id.itemDownRecord_cb_delete));
        click(activity.findViewById(R.id.downRecord_bt_delete));
        waitFor(() -> CollectionRoutes.downRecords(user).size() == 24);
        // After the delete the list reloads to its first 20 items and the ticked ids are cleared.
        waitFor(() -> activity.adapter.getItemCount() == 20 && activity.adapter.selectedIds.isEmpty());
        assertTrue(CollectionRoutes.downRecords(user).stream()
                .noneMatch(r -> ((JsonObject) r).get("downloadSource").getAsString().endsWith("/work/1")));

        click(activity.selectAll);
        waitFor(() -> row(list, 0) != null && ((CheckBox) row(list, 0).findViewById(R.id.itemDownRecord_cb_delete)).isChecked());
        // Select-all ticks only the 20 loaded records, so deleting them leaves 4 of the 24.
        assertEquals(20, activity.adapter.selectedIds.size());
        click(activity.findViewById(R.id.downRecord_bt_delete));
        waitFor(() -> activity.adapter.getItemCount() == 4);
        assertEquals(4, CollectionRoutes.downRecords(user).size());
        // The select-all box is unticked again after the delete.
        assertFalse(activity.selectAll.isChecked());
        rows.check();

        // a refresh that fails keeps the records and still stops the spinner
        backend.failing.add("/images/download/queryDownloadRecord");
        pullToRefresh(activity.swipeRefresh);
        waitForToast("服务器繁忙");
        waitFor(() -> !activity.swipeRefresh.isRefreshing());
        // The failed refresh keeps the last 4 records.
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void aFolderNeedsANameAndAShortSwipeSpringsBack() {
        Backend.User user = signIn("13911110007");
        PictureRoutes.addFolder(user, "灵感");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.collection_recyclerView);
        waitFor(() -> row(list, 0) != null);
        swipe(list, row(list, 0), 60);
        // A 60 px drag is too short to open the row, so it returns to 0 and no row stays active.
        assertEquals(0, row(list, 0).getScrollX());
        assertNull(activity.adapter.listener.activeViewHolder);

        click(activity.findViewById(R.id.collection_bt_create));
        click(dialogView(activity, "collectionCreateDialog").findViewById(R.id.dialogCollection_bt_create));
        waitForToast("请输入文件夹名称");
        // An empty name is refused with a toast, leaving only the one folder on the server and
        // nothing in notified.
        assertEquals(1, PictureRoutes.folders(user).size());
        assertTrue(notified.isEmpty());
    }
}
