/*
 * Opens the waiter screen and checks three things: its picture comes from the waiter_background
 * mipmap, saving the picture puts a row into the shared gallery and shows a toast, and the back
 * button finishes the screen.
 */
package com.torroro.lionmoe.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.widget.ImageView;

import com.torroro.lionmoe.BackendTest;
import com.torroro.lionmoe.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WaiterTest extends BackendTest {

    @Test
    public void waiterShowsThePictureSavesItToTheGalleryAndCloses() {
        WaiterActivity activity = Robolectric.buildActivity(WaiterActivity.class).setup().get();
        ImageView picture = activity.findViewById(R.id.waiter_img_qr);
        assertEquals(R.mipmap.waiter_background, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.waiter_bt_save));
        waitForToast("保存成功");
        // The saved picture goes into the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        click(activity.findViewById(R.id.waiter_ib_back));
        assertTrue(activity.isFinishing());
    }
}
