/*
 * Handles the invite-link response. It takes the link from the response data and draws it as a QR
 * code in the given ImageView. Only after that does it connect the copy button to
 * InviteCopyCallback with the same link. The QR size starts as a fixed 100 dp and is converted to
 * pixels for the device. If encoding fails, the image view is left unchanged, but the copy button
 * is still connected.
 */
package app.user.handler;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.jakewharton.rxbinding4.view.RxView;

import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.InviteFriendActivity;

import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public final class InviteLinkCallback implements Consumer {
    public final InviteFriendActivity act;
    public final ImageView imageView;
    public final ClipboardManager clipboard;

    public InviteLinkCallback(InviteFriendActivity act, ImageView imageView, ClipboardManager clipboard) {
        this.act = act;
        this.imageView = imageView;
        this.clipboard = clipboard;
    }

    @Override
    public final void accept(Object value) {
        HttpBean bean = (HttpBean) value;
        Log.i("--------------------", "Get Invite Link ---> SUCCESS");
        // The data is turned into text with toString, so whatever object it holds becomes the
        // string that is both encoded and copied.
        String link = bean.getData().toString();
        // The same dp value is used for width and height, so the requested code is square.
        float size = 100;
        Bitmap bitmap;
        // Render the link as a black-and-white QR code bitmap
        try {
            // If dpToPx gives 300, the pixel array below holds 300 * 300 = 90000 entries.
            int width = AppUtils.dpToPx(act, size);
            int height = AppUtils.dpToPx(act, size);
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set cells are black and the others white, indexed row-major as
                        // y * width + x.
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            // ARGB_8888 stores each pixel as a 32-bit color, which matches the int color values in
            // the array.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride of width tells setPixels that each row in the array holds width entries,
            // which matches the y * width + x layout.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        // A bitmap left null by a failed encode skips setImageBitmap, so no empty image is set.
        Optional.ofNullable(bitmap).ifPresent(imageView::setImageBitmap);
        // throttleFirst lets through only the first click in each 1-second window, so several
        // quick taps copy once.
        RxView.clicks(act.findViewById(R.id.invite_bt_copy)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new InviteCopyCallback(act, clipboard, link)).isDisposed();
    }
}
