/*
 * Second step of a creation upload: it takes the image bytes read from the chosen Uri and sends
 * them as a multipart "file" part to the OSS image upload endpoint, using the global user id and
 * token. On success, CreationUploadSuccessConsumer receives the title and both label ids and
 * submits the creation.
 */
package app.user.handler;

import android.net.Uri;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.function.Consumer;

import app.util2.ApiClient;
import app.util2.AppUtils;

/**
 * Uploads the image bytes as a multipart file, then submits the creation.
 */
public final class CreationImageUploadConsumer implements Consumer {

    public final CreationUploadActivity activity;
    public final Uri imageUri;

    public final String title;
    public final int oneLabelId;
    public final int twoLabelId;

    public CreationImageUploadConsumer(CreationUploadActivity activity, Uri imageUri, String title, int oneLabelId, int twoLabelId) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.title = title;
        this.oneLabelId = oneLabelId;
        this.twoLabelId = twoLabelId;
    }

    @Override
    public final void accept(Object imageBytes) {
        // The name is "lionmoe", then the current millisecond clock value, then ".jpg", so two
        // uploads in the same millisecond get the same name.
        String filename = new StringBuilder().append("lionmoe").append(System.currentTimeMillis()).append(".jpg").toString();

        // The content resolver can return null for an unknown type; the null then becomes a null
        // MediaType, and OkHttp sends the part without a content type.
        String type = activity.getContentResolver().getType(imageUri);

        // The argument must be a byte[], or the cast throws.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename, RequestBody.create((byte[]) imageBytes, type == null ? null : MediaType.parse(type)));

        // The subscription is not stored; the call to isDisposed only reads its state and discards
        // it.
        ApiClient.toSimpleObservable(activity, ApiClient.apiService.uploadOssImage(AppUtils.userId, AppUtils.token, part)).subscribe(new CreationUploadSuccessConsumer(activity, title, oneLabelId, twoLabelId)).isDisposed();
    }

}
