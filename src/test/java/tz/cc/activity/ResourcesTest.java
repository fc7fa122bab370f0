/*
 * Checks the app's resources against its code: the numeric ids held in CurrencyNames,
 * CurrencyIcons and CurrencyCode must resolve to resources of the matching type and name, and
 * every layout file must inflate under AppTheme. The layout test reads the layout folder from disk
 * through a relative path, so it works only when the working directory is the module directory.
 */
package tz.cc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.currency2.CurrencyCode;
import app.currency2.CurrencyIcons;
import app.currency2.CurrencyNames;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * The ids the code holds as numbers (pinned in public.xml) name the resources they stand for:
     * first, middle and last of each list, an icon after a gap and the irregular icon names. The
     * two star drawables keep the ids public.xml pins for them.
     */
    @Test
    public void numericIdsResolveToTheResourcesOfTheirNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each row holds an id, the expected resource type and the expected entry name.
        Object[][] expected = {
                {CurrencyNames.AED, "string", "AED"},
                {CurrencyNames.EUR, "string", "EUR"},
                {CurrencyNames.ZWL, "string", "ZWL"},
                {CurrencyIcons.aed, "drawable", "aed"},
                {CurrencyIcons.awg, "drawable", "awg"},
                {CurrencyIcons.euro, "drawable", "euro"},
                {CurrencyIcons.try_, "drawable", "try_"},
                {CurrencyIcons.zwl, "drawable", "zwl"},
                {CurrencyCode.AED, "array", "AED"},
                {CurrencyCode.EUR, "array", "EUR"},
                {CurrencyCode.ZWL, "array", "ZWL"},
                {2131230944, "drawable", "ic_star_black_24dp"},
                {2131230945, "drawable", "ic_star_border_black_24dp"},
        };
        for (Object[] e : expected) {
            int id = (Integer) e[0];
            String where = e[2] + " (" + id + ")";
            // getResourceTypeName and getResourceEntryName throw Resources.NotFoundException for
            // an id that is no resource, so an unknown id also fails the test; the message names
            // the entry and the id.
            assertEquals(where, e[1], res.getResourceTypeName(id));
            assertEquals(where, e[2], res.getResourceEntryName(id));
        }
        // Beyond the names, the EUR string, icon and array must actually load.
        assertTrue(res.getString(CurrencyNames.EUR).length() > 0);
        assertNotNull(res.getDrawable(CurrencyIcons.euro, null));
        assertNotNull(res.getStringArray(CurrencyCode.EUR));
    }

    /** Every layout of src/main/res/layout inflates with the app theme; the widget's through RemoteViews. */
    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is already in place when the activity creates its
        // views.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FrameLayout parent = new FrameLayout(activity);
        File[] files = new File("src/main/res/layout").listFiles();
        // listFiles returns null when the folder is missing, and the assertion then fails before
        // the loop is reached; requiring at least 16 files guards against reading a nearly empty
        // folder.
        assertTrue(files != null && files.length >= 16);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // The layout name is the file name without .xml, and getIdentifier returns 0 when no
            // layout has that name.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            assertNotEquals(name, 0, id);
            View view;
            try {
                // widget_currency is built through RemoteViews.apply, the way a widget host builds
                // it; the other layouts inflate against parent without being attached, so the
                // parent's layout params apply.
                view = name.equals("widget_currency")
                        ? new RemoteViews(activity.getPackageName(), id).apply(activity, parent)
                        : activity.getLayoutInflater().inflate(id, parent, false);
            } catch (RuntimeException ex) {
                // Wraps any inflation failure so that the report names the layout that failed.
                throw new AssertionError("layout " + name, ex);
            }
            assertNotNull(name, view);
        }
    }
}
