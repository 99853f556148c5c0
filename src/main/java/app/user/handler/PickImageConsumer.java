/*
 * Turns each Unit emitted by an RxJava stream into a request to pick one image from the external
 * images collection, launched through the user-info activity's result launcher.
 */
package app.user.handler;

import android.content.Intent;
import android.provider.MediaStore;

import com.torroro.lionmoe.view.user.UserInfoActivity;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public final class PickImageConsumer implements Consumer<Unit> {

  public final UserInfoActivity activity;

  public PickImageConsumer(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Unit unit) {
    Intent intent = new Intent(Intent.ACTION_PICK)
        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    // No launch options are passed, so the picked result comes back only through the callback
    // imagePicker was registered with.
    activity.imagePicker.launch(intent, null);
  }
}
