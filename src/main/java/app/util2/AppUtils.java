/*
 * Process-wide static state and helpers. It caches screen size, user id and token, and provides
 * pixel conversion, content-URI reading, toasts and AES decryption. Login state comes from the
 * "user_info" preferences file. Every save or clear writes the file and then calls
 * `refreshUserInfo`, so the static fields match what was stored.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils {

    /**
     * Stays 0 until something assigns it. Layout math that divides by it or subtracts from it
     * depends on that being done first.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int versionCode;
    public static String deviceId = "";
    public static String userId;
    public static String token;

    public static void refreshUserInfo(Context c) {
        SharedPreferences sp = c.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // A missing key gives null, which `isLoggedIn` treats as logged out.
        userId = sp.getString("userID", null);
        token = sp.getString("token", null);
        // 不在日志中输出token内容
        Log.i("--------------------", userId + "     " + (token == null ? null : "***"));
    }

    public static boolean isLoggedIn() {
        return userId != null && token != null;
    }

    public static void saveUserInfo(Context c, int userId, String token) {
        SharedPreferences sp = c.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        sp.edit()
                .putString("userID", String.valueOf(userId))
                .putString("token", token)
                .apply();
        refreshUserInfo(c);
    }

    public static void clearUserInfo(Context c) {
        SharedPreferences sp = c.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Clears every key in the file, not just the user fields. The refresh then sets both
        // fields to null.
        sp.edit().clear().apply();
        refreshUserInfo(c);
    }

    public static byte[] readUriBytes(Context context, Uri uri) {
        // Both the descriptor and the stream are closed on every path.
        try (ParcelFileDescriptor parcelFd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream inputStream = new FileInputStream(parcelFd.getFileDescriptor())) {

            // The data is copied in 1024-byte chunks until read returns -1. A failure to open or
            // read the file is caught and gives null.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dpToPx(Context app, float dp) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 15 dp at
        // density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
        return (int) (dp * metrics.density + 0.5);
    }

    public static int pxToDp(Context app, float px) {
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        return (int) (px / metrics.density + 0.5);
    }

    public static void showToast(Context c, String s) {
        Toast.makeText(c, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Base64-decodes the input, then decrypts it with AES in CBC mode with PKCS5 padding. The
     * decoding runs outside the try, so malformed Base64 throws instead of returning null. A
     * cipher failure is logged and gives null. The platform default charset is used both for the
     * key and IV bytes and for the result.
     */
    public static String decryptAes(String data) {
        byte[] bEncrypt = data.getBytes();
        byte[] decode = Base64.getDecoder().decode(bEncrypt);
        try {
            SecretKeySpec skey = new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec("8364984l4io6n581".getBytes()));
            byte[] bytes = cipher.doFinal(decode);
            return new String(bytes);
        } catch (Exception e) {
            Log.i("--------------------", e.toString());
            return null;
        }
    }
}
