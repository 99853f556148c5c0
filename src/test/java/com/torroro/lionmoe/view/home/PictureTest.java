/*
 * Tests the picture details screen and the report screen against the stub backend. Each test signs
 * in its own phone number, posts the account and folder beans sticky as MainActivity would, and
 * opens the details for an image and a member. It then waits until the picture and the first page
 * of the member's other works have loaded. The tests cover the counts and paging, collecting into
 * a folder directly or through a chooser dialog, the info dialog, a download allowed only for paid
 * accounts, switching the top picture from the grid, reporting, and a collect refused because its
 * folder is gone.
 */
package com.torroro.lionmoe.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.List;

import stub.Backend;
import stub.PictureRoutes;

public class PictureTest extends BackendTest {

    /**
     * The sticky beans are posted before the activity is built, so they are already held when it
     * subscribes. The wait then covers both the picture and the first grid page.
     */
    private ImageDetailsActivity open(String phone, int imageId, int memberId) {
        holdAccountAndFolders(signIn(phone));
        Intent intent = new Intent(app, ImageDetailsActivity.class).putExtra("imageId", imageId).putExtra("memberId", memberId);
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.material != null && activity.adapter.getItemCount() > 0);
        return activity;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Index 0 of the relative drawables is the start icon. The shadow gives the resource it was
     * created from, so icons are compared as R.mipmap ids.
     */
    private static int iconOf(TextView view) {
        return shadowOf(view.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    /**
     * Looks up the stub's collected pictures by folder id. A folder with nothing collected maps to
     * an empty list, giving false.
     */
    private static boolean holds(Backend.User user, JsonObject folder, int imageId) {
        return PictureRoutes.collected(user).getOrDefault(folder.get("id").getAsInt(), List.of()).stream()
                .anyMatch(c -> c.get("imageId").getAsInt() == imageId);
    }

    @Test
    public void showsPictureCountsAndTheMembersOtherWorksPagedBy20() {
        ImageDetailsActivity activity = open("13900000001", 101, 501);
        assertEquals("林间设计", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_userName));
        assertEquals("10", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_collection));
        assertEquals("120", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_check));
        assertEquals("由 林间设计 创建的更多项目", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_authorHint));
        assertEquals(20, activity.adapter.getItemCount());
        // Registered after the first page, so the observer starts from 20 rows and sees only the
        // next page's announcements.
        Announced rows = new Announced(activity.adapter);

        RecyclerView grid = activity.findViewById(R.id.imageDetails_recyclerView);
        // Row 19 is the last of the first 20. Two seconds of looper clock let the smooth scroll
        // finish.
        grid.smoothScrollToPosition(19);
        // the scroll settles at the last row, where the next page is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 23 is 20 plus a short second page of 3. check then proves the inserts were announced
        // within range and the final count matches the adapter.
        waitFor(() -> activity.adapter.getItemCount() == 23);
        rows.check();
        // a short page leaves no further page to ask for
        assertFalse(activity.canLoadMore);
    }

    @Test
    public void collectsIntoTheOnlyFolderOrTheChosenOneAndCancels() {
        // The folder is added on the server before the beans are posted, so the app holds exactly
        // one folder and tapping collect uses it with no dialog.
        Backend.User user = backend.user("13900000002");
        JsonObject first = PictureRoutes.addFolder(user, "灵感");
        ImageDetailsActivity activity = open("13900000002", 102, 501);
        TextView count = activity.findViewById(R.id.imageDetails_tv_collection);
        assertEquals(R.mipmap.home_collection_off, iconOf(count));

        click(count);
        waitFor(() -> activity.isCollected);
        assertEquals(R.mipmap.home_collection_on, iconOf(count));
        assertTrue(holds(user, first, 102));
        assertEquals(1, first.get("count").getAsInt());

        // performClick skips click's throttle wait, so the two taps land in quick succession. On a
        // picture already collected they bring the already-collected toast.
        activity.materialImage.performClick();
        activity.materialImage.performClick();
        waitForToast("您已收藏该图片");

        // The same view was clicked at the start, so click waits out the throttle before this tap
        // cancels the collect.
        click(count);
        waitFor(() -> !activity.isCollected);
        assertFalse(holds(user, first, 102));

        JsonObject second = PictureRoutes.addFolder(user, "海报参考");
        // The beans are posted again so the app sees both folders. With two folders, collecting
        // opens the chooser dialog instead.
        holdAccountAndFolders(user);
        click(count);
        android.view.View dialog = dialogView(activity, "selectCollectionDialog");
        RecyclerView list = dialog.findViewById(R.id.dialogSelectCollection_recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("海报参考", ((TextView) list.getChildAt(1)).getText().toString());
        // Choosing the second row collects into that folder only; the first folder stays without
        // the picture.
        click(list.getChildAt(1));
        waitFor(() -> activity.isCollected);
        assertTrue(holds(user, second, 102));
        assertFalse(holds(user, first, 102));
    }

    @Test
    public void infoDialogShowsSourceLabelAndCounts() {
        ImageDetailsActivity activity = open("13900000003", 103, 501);
        click(activity.findViewById(R.id.imageDetails_tv_seePicInfo));
        android.view.View dialog = dialogView(activity, "imageInfoDialog");
        // The dialog's source line adds a fixed prefix to the source name.
        assertEquals("图片来源：Behance", text(dialog, R.id.dialogImageInfo_tv_imageSource));
        assertEquals("林间设计", text(dialog, R.id.dialogImageInfo_tv_name));
        assertEquals("12", text(dialog, R.id.dialogImageInfo_tv_collection));
        assertEquals("134", text(dialog, R.id.dialogImageInfo_tv_check));
        RecyclerView labels = dialog.findViewById(R.id.dialogImageInfo_recyclerView);
        // The label list fills after the dialog is up, so its single row is waited for.
        waitFor(() -> labels.getChildCount() == 1);
        assertEquals("UI设计", text(labels.getChildAt(0), R.id.itemImageInfoLabel_tv));
    }

    @Test
    public void downloadNeedsAPaidAccountThenSavesToTheGallery() {
        ImageDetailsActivity activity = open("13900000004", 104, 501);
        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        click(activity.findViewById(R.id.imageDetails_ib_down));
        // The account posted at open is unpaid, so the download is refused with the expiry toast
        // and nothing is inserted into the gallery.
        waitForToast("会员已到期，请充值后访问");
        assertTrue(gallery.getInsertStatements().isEmpty());

        // only the test's own call makes the account paid; the app then reloads it
        Backend.User user = backend.user("13900000004");
        user.account.addProperty("status", "1");
        holdAccountAndFolders(user);
        click(activity.findViewById(R.id.imageDetails_ib_down));
        waitForToast("保存成功");
        // A successful save is one insert into the images URI, with a display name starting with
        // "lionmoe".
        ShadowContentResolver.InsertStatement saved = gallery.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertTrue(saved.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("lionmoe"));
    }

    @Test
    public void tappingAGridPictureShowsItAtTheTop() {
        Backend.User user = backend.user("13900000005");
        JsonObject folder = PictureRoutes.addFolder(user, "灵感");
        ImageDetailsActivity activity = open("13900000005", 124, 502);
        RecyclerView grid = activity.findViewById(R.id.imageDetails_recyclerView);
        // Member 502 has three other works, so the grid shows three rows, and the third row's
        // picture is image 126.
        waitFor(() -> grid.getChildCount() == 3);
        click(grid.getChildAt(2).findViewById(R.id.itemImageDetails_img));
        waitFor(() -> activity.material.getId() == 126);
        // The counts shown switch to those of the new top picture.
        assertEquals("5", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_collection));
        assertEquals("42", text(activity.getWindow().getDecorView(), R.id.imageDetails_tv_check));

        // collecting now collects the picture shown at the top
        click(activity.findViewById(R.id.imageDetails_tv_collection));
        waitFor(() -> activity.isCollected);
        assertTrue(holds(user, folder, 126));
    }

    @Test
    public void reportNeedsACategoryThenSendsItWithTheNote() {
        ImageDetailsActivity details = open("13900000006", 105, 501);
        click(details.findViewById(R.id.imageDetails_ib_report));
        // The report button only starts an intent, so the report screen is built here from that
        // captured intent.
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The stub's own list of reports, which fills as the app submits.
        List<JsonObject> reports = PictureRoutes.reports(backend.user("13900000006"));

        // Submitting with no category chosen sends nothing and asks for a category.
        click(activity.findViewById(R.id.report_bt_submit));
        waitForToast("请选择类目");
        assertTrue(reports.isEmpty());

        ((RadioGroup) activity.findViewById(R.id.report_radioGroup)).check(R.id.report_rb_infringe);
        ((EditText) activity.findViewById(R.id.report_et_content)).setText("与我的作品相同");
        click(activity.findViewById(R.id.report_bt_submit));
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        // The content joins the category label and the note with a newline. The image id goes as
        // the string "105", and the URL is the details screen's picture URL.
        assertEquals("举报类目：侵权盗图\n备注：与我的作品相同", reports.get(0).get("content").getAsString());
        assertEquals("105", reports.get(0).get("imageId").getAsString());
        assertEquals(details.material.getUrl(), reports.get(0).get("url").getAsString());
    }

    @Test
    public void aFolderGoneFromTheServerRefusesTheCollectAndTheIconStaysOff() {
        Backend.User user = backend.user("13900000007");
        PictureRoutes.addFolder(user, "旧收藏夹");
        ImageDetailsActivity activity = open("13900000007", 106, 501);
        // The folder is cleared only on the server, after the app has received it. The app
        // therefore still offers it, and the server refuses the collect.
        PictureRoutes.folders(user).clear();
        click(activity.findViewById(R.id.imageDetails_tv_collection));
        waitForToast("收藏夹不存在");
        assertFalse(activity.isCollected);
        assertEquals(R.mipmap.home_collection_off, iconOf(activity.findViewById(R.id.imageDetails_tv_collection)));
        assertTrue(PictureRoutes.collected(user).isEmpty());
    }
}
