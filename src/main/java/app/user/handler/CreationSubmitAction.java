package app.user.handler;

import android.net.Uri;
import android.view.View;

import com.torroro.lionmoe.view.user.CreationUploadActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

import app.util2.AppUtils;

/**
 * Validates the upload form and starts uploading the selected image.
 */
public final class CreationSubmitAction implements Consumer {

    public final CreationUploadActivity activity;

    public CreationSubmitAction(CreationUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        String title = activity.titleInput.getText().toString();

        // Zero label ids mean no label was chosen. The toast names only the first missing item
        // in this order; for example, no title and no image shows the title prompt.
        if (title.equals("") || activity.imageUri == null || activity.oneLabelId == 0 || activity.twoLabelId == 0) {
            AppUtils.showToast(activity, title.equals("") ? "请输入标题" : activity.imageUri == null ? "请选择图片" : activity.oneLabelId == 0 ? "请选择一级类目" : "请选择二级类目");
            return;
        }

        activity.titleInput.clearFocus();

        activity.loadProgress.setVisibility(View.VISIBLE);
        
        // Copied to locals, so the upload keeps the values seen at submit time.
        Uri imageUri = activity.imageUri;
            int oneLabelId = activity.oneLabelId;
            int twoLabelId = activity.twoLabelId;

        // A null byte array skips the upload: the progress is hidden again and the user is asked to
        // pick the image anew.
        byte[] imageBytes = AppUtils.readUriBytes(activity, imageUri);
        Optional.ofNullable(
            imageBytes
        ).ifPresent(new CreationImageUploadConsumer(activity, imageUri, title, oneLabelId, twoLabelId));
        if (imageBytes == null) {
            activity.loadProgress.setVisibility(View.INVISIBLE);
            AppUtils.showToast(activity, "图片读取失败，请重新选择");
        }

    }

}
