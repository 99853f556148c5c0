package app.user.handler;

import android.content.Intent;
import android.provider.MediaStore;

import com.torroro.lionmoe.view.user.CreationUploadActivity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;

public final class PickImageHandler implements Consumer<Unit> {

    public final CreationUploadActivity activity;

    public PickImageHandler(CreationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Unit clickEvent) {
        // Asks for any image type from external media; the result comes back through
        // activity.imagePicker, not this handler.
        activity.imagePicker.launch(
                new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), null);
    }

}
