/*
 * Follows the app from the splash screen to the converter under Robolectric and reports what the
 * window then shows. The start method passes the intent the splash started to MainActivity, polls
 * until the nav host shows a MainFragment with a view, lays out the decor view at the display
 * size, prints its shown texts and, in native graphics mode only, draws it into a bitmap saved as
 * PNG.
 */
package tz.cc.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import tz.cc.fragments.MainFragment;

/**
 * Starts the app the way its host does (README, "Start the app"); not a test, so `mvn test` skips
 * it: SplashActivity starts MainActivity, which runs until the converter shows; then it prints the
 * texts the window shows and, with -Drobolectric.graphicsMode=NATIVE, writes a PNG of the window
 * to target/app-window.png or to the path in the system property window.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built with the very intent the splash started, so whatever that intent
        // carries reaches the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Polls at most 3000 times with 10 ms sleeps, about 30 seconds, until the nav host's first
        // child is a MainFragment with a view; the assertion after the loop fails if it never
        // appears.
        for (int i = 0; i < 3000 && !(converter(main) instanceof MainFragment && converter(main).getView() != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the converter did not show", converter(main) instanceof MainFragment);
        shadowOf(Looper.getMainLooper()).idle();

        View window = main.getWindow().getDecorView();
        int width = main.getResources().getDisplayMetrics().widthPixels;
        int height = main.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the decor view exactly at the display size, so every view has
        // bounds before the window is drawn into a bitmap of that size.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        printTexts(window);

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return; // only native graphics draw the window's pixels
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path, taken from the system property or the default, is made absolute so its parent
        // folder is known, and mkdirs creates that folder if it is missing.
        File png = new File(System.getProperty("window.png", "target/app-window.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + png);
    }

    private static Fragment converter(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The converter lives in the NavHostFragment's child manager, where the first child is
            // the destination shown; null means no destination is shown yet.
            if (fragment instanceof NavHostFragment && !fragment.getChildFragmentManager().getFragments().isEmpty()) {
                return fragment.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        // isShown is false for every view under a hidden ancestor, so hidden subtrees are skipped
        // as a whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
