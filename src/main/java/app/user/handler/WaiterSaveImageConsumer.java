/*
 * Rx consumer that saves a bundled background image to the device gallery through MediaStore and
 * shows a success toast only when the insert returns a result.
 */
package app.user.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.util.Utils;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.view.user.WaiterActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;
import java.util.Random;

public final class WaiterSaveImageConsumer implements Consumer {

    public final WaiterActivity activity;

    @Override
    public final void accept(Object event) {
        // Image title: prefix, current time and a random four-digit number
        int suffix = new Random().nextInt(9000) + 1000;
        String title = Utils.newBuilder("lionmoe").append(System.currentTimeMillis()).append(suffix).toString();
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.waiter_background);
        // insertImage returns null on failure, which leaves the Optional empty and skips the
        // toast.
        Optional.ofNullable(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, ""))
                .ifPresent(new SaveSuccessConsumer(activity));
    }

    public WaiterSaveImageConsumer(WaiterActivity activity) {
        super();
        this.activity = activity;
    }
}
