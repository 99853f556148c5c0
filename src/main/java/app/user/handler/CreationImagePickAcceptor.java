package app.user.handler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util2.AppUtils;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import okio.Okio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Handles the image picked as the creation cover. It checks the size and width, then sizes the
 * preview.
 */
public final class CreationImagePickAcceptor implements ActivityResultCallback {

    public final CreationUploadActivity activity;

    public CreationImagePickAcceptor(CreationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        Objects.requireNonNull(activity);

        Intent intent = result.getData();

        // The result is ignored unless it is RESULT_OK with an Intent.
        if (result.getResultCode() != Activity.RESULT_OK || intent == null)
            return;

        try {
            Uri uri = intent.getData();
            InputStream stream = activity.getContentResolver().openInputStream(uri);
            // Every byte is read before decoding, so len is the full file size: available() only
            // counts the bytes readable without blocking, which for some streams is less.
            byte[] bytes = Okio.buffer(Okio.source(stream)).readByteArray();
            int len = bytes.length;
            // decodeStream returns null for data it cannot decode, which then counts as width 0.
            Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
            stream.close();

            int width = bitmap == null ? 0 : bitmap.getWidth();
            int height = bitmap == null ? 0 : bitmap.getHeight();

            // 大小不超过10MB且宽度不小于1080时才接受
            if (len <= 10485760
                    && width >= 1080) {
                activity.imageUri = uri;
                float ratio = (float) width / height;
                // The preview keeps the image's aspect ratio. For example, 2160×1080 gives a ratio
                // of 2.0, so a previewWidth of 1000 gives a height of 500.
                int previewHeight = (int) (activity.previewWidth / ratio);
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, previewHeight);

                activity.coverImage.setLayoutParams(params);
                activity.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
                activity.coverImage.setImageBitmap(bitmap);
            } else {
                // Size is tested first, so an image that is both too large and too narrow gets the
                // size message.
                String str = len > 10485760
                        ? "图片过大，请重新选择" : "请上传更为清晰的素材";
                AppUtils.showToast(activity, str);
            }
        } catch (IOException e) {
            // On an IOException the cover stays unchanged and the user is asked to pick again.
            e.printStackTrace();
            AppUtils.showToast(activity, "图片读取失败，请重新选择");
        }
    }
}
