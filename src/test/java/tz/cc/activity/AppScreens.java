/*
 * Drives the real app through Robolectric for the screen tests. start() writes a rates file,
 * launches SplashActivity and then the MainActivity it starts, and waits for the converter. The
 * other helpers find the current navigation screen, idle the main looper, open the drawer and
 * locate views by text or type.
 */
package tz.cc.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import tz.cc.fragments.MainFragment;

/** Starts the app as its launcher does and finds and taps what its screens show (for the screen tests). */
final class AppScreens {

    /** The last started MainActivity's controller, to pause, stop or destroy it as the host does. */
    static ActivityController<MainActivity> controller;

    private AppScreens() {
    }

    /** SplashActivity starts MainActivity, which shows the converter once the rates have loaded. */
    static MainActivity start() throws Exception {
        // The rate source stand-in serves these rates (against EUR) when the app queries it.
        File rates = File.createTempFile("rates", ".txt");
        // Removed when the JVM exits; the property keeps pointing at it across tests.
        rates.deleteOnExit();
        Files.write(rates.toPath(), "USD 1.1 1592956800000\nJPY 130 1592956800000\n".getBytes());
        System.setProperty("rates.file", rates.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MainActivity is built from the intent the splash actually started, and setup() takes it
        // through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity activity = controller.get();
        await(activity, MainFragment.class);
        return activity;
    }

    static Fragment current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's first child fragment is the shown screen; null while navigation has
        // placed none.
        return host.getChildFragmentManager().getFragments().isEmpty() ? null : host.getChildFragmentManager().getFragments().get(0);
    }

    /** Idles the main looper (background loads post back to it) until a screen of the given class is resumed. */
    static <T extends Fragment> T await(MainActivity activity, Class<T> type) throws InterruptedException {
        // Up to 1000 passes of 10 ms, roughly ten seconds; a screen that exists but is not yet
        // resumed keeps the loop going.
        for (int i = 0; i < 1000 && !(type.isInstance(current(activity)) && current(activity).isResumed()); i++) {
            idle();
            Thread.sleep(10);
        }
        // Fails, naming what is shown, if the wanted screen never appeared; a screen that is not
        // resumed still passes this check.
        assertTrue("shown: " + current(activity), type.isInstance(current(activity)));
        idle();
        return type.cast(current(activity));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer and taps the item with the given title. */
    static void tapDrawerItem(MainActivity activity, String title) {
        View navigation = activity.findViewById(R.id.nav_view);
        ((DrawerLayout) navigation.getParent()).openDrawer(GravityCompat.START);
        idle();
        ((View) find(navigation, TextView.class, title).getParent()).performClick();
        idle();
    }

    static <T extends View> T find(View root, Class<T> type, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches visible text or content description, and the first match of the wanted type
        // wins.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : found) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError("no " + type.getSimpleName() + " '" + text + "'");
    }

    static <T extends View> T first(View root, Class<T> type) {
        // Depth-first from root, checking a view before its children; null when nothing matches.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
