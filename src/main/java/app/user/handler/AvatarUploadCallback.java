/*
 * Uploads the picked avatar image bytes as a multipart request and passes the server response to
 * AvatarUploadSuccessHandler. The consumer gets the raw bytes and names the file with a timestamp.
 * It asks the activity's content resolver for the MIME type of the picked Uri. The user name and
 * the two account strings are passed through unchanged to the success handler.
 */
package app.user.handler;

import android.net.Uri;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import app.util2.ApiClient;
import app.util2.AppUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.function.Consumer;

public final class AvatarUploadCallback implements Consumer {
    public final UserInfoActivity act;
    public final Uri uri;
    public final String userName, aliName, aliAccount;

    public AvatarUploadCallback(UserInfoActivity act, Uri uri, String userName, String aliName, String aliAccount) {
        this.act = act;
        this.uri = uri;
        this.userName = userName;
        this.aliName = aliName;
        this.aliAccount = aliAccount;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a byte array; any other type makes this cast throw ClassCastException.
        byte[] bytes = (byte[]) value;
        // The current time in milliseconds makes names differ between uploads, and the name always
        // ends in .jpg whatever the real image type is.
        String fileName = "lionmoe" + System.currentTimeMillis() + ".jpg";
        // getType may return null for the Uri, and then the request body is created with a null
        // media type.
        String type = act.getContentResolver().getType(uri);
        // Multipart "file" part built from the image bytes and its content type
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(bytes, type == null ? null : MediaType.parse(type)));
        ApiClient.toSimpleObservable(act, ApiClient.apiService.uploadMemberOssImage(AppUtils.userId, AppUtils.token, part))
                .subscribe(new AvatarUploadSuccessHandler(act, userName, aliName, aliAccount)).isDisposed();
    }
}
