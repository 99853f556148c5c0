/*
 * Shared consumer that takes a tab's custom view and removes the background of its
 * itemFirstTab_img image; a non-View argument fails the cast.
 */
package app.home.imagedetail;

import android.view.View;
import android.widget.ImageView;

import com.torroro.lionmoe.R;

import java.util.function.Consumer;

public final class ClearTabImageConsumer implements Consumer {

    public static final ClearTabImageConsumer INSTANCE = new ClearTabImageConsumer();

    @Override
    public final void accept(Object o) {
        View view = (View) o;
        ImageView clearImg = view.findViewById(R.id.itemFirstTab_img);
        clearImg.setBackground(null);
    }
}
