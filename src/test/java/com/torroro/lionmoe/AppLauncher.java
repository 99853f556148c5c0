/*
 * Starts the stub backend in-process, builds the activity named by the package's launch intent,
 * and advances the main looper until that activity starts another. It then builds that second
 * activity and waits until its tab layout has tabs. Finally it prints an indented tree of the
 * visible views in the activity's window and in any showing dialog fragment's window. In NATIVE
 * graphics mode it also draws the decor view into a bitmap and writes it as a PNG.
 */
package com.torroro.lionmoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;

import stub.Backend;

/**
 * The start: runs the app on Robolectric as its host with the replacement backend in-process.
 * The manifest's launcher (through ThisApplication) hands over to MainActivity; once the tabs are
 * there the screen is printed, and in NATIVE graphics mode saved to target/app-screen.png.
 * Not matched by surefire's default includes: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // The backend is started before any activity is built, so it is already listening when the
        // launcher activity is set up.
        System.out.println("Replacement backend at " + Backend.start().url);
        // The launcher class is not named here: it is read from the manifest's launch intent, and
        // the activity is built with that same intent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Polls for up to ten seconds of wall time. Each pass moves the paused main looper's clock
        // on by 100 ms, so delayed posts can fire, then checks whether the welcome activity has
        // started another. If nothing starts in time, next stays null and the build below fails
        // with a NullPointerException.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        // Robolectric records the started intent but does not launch it, so the next activity is
        // built here from the captured intent.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tabLayout);
        // The loop runs pending main-looper work while real time passes, so replies from
        // background threads can arrive. It ends after ten seconds whether or not tabs appeared.
        for (long end = System.currentTimeMillis() + 10000; tabs.getTabCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any work queued while the tabs were set up, before the tree is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder out = new StringBuilder("Started " + welcome.getClass().getName() + " -> " + main.getClass().getName() + "\n");
        dump(main.getWindow().getDecorView(), 0, out);
        // A dialog fragment's dialog has its own window, so its views are not under the activity's
        // decor view. They are dumped separately, one level deeper, and only when the dialog
        // exists.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                out.append("Dialog ").append(f.getClass().getSimpleName()).append('\n');
                dump(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), 1, out);
            }
        }
        System.out.println(out);

        // The screenshot is taken only when the configured graphics mode is NATIVE.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View decor = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws for a
            // zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative, so it resolves against the working directory of the test run.
            File png = new File("target/app-screen.png");
            try (FileOutputStream fos = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Writes one line per visible view: two spaces per depth level, the simple class name, the
     * id's entry name and, for a TextView with text, that text in quotes. A view that is not
     * VISIBLE is skipped along with all its children.
     */
    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Resource ids carry a non-zero top byte, while ids made by View.generateViewId stay below
        // it. Only the former are looked up by name.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                // An id unknown to the resources makes getResourceEntryName throw a
                // RuntimeException, and the line is then written without a name.
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
