/*
 * Opens screens from the navigation drawer of a freshly started MainActivity and checks what each
 * one shows. After each drawer tap, await waits for the expected fragment type, so views are read
 * only once that screen is shown. The settings test flips a switch, leaves for About and comes
 * back, which shows that the value is stored rather than held by the view.
 */
package tz.cc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static tz.cc.activity.AppScreens.await;
import static tz.cc.activity.AppScreens.find;
import static tz.cc.activity.AppScreens.first;
import static tz.cc.activity.AppScreens.tapDrawerItem;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tz.cc.fragments.AboutFragment;
import tz.cc.fragments.SettingsFragment;
import tz.cc.fragments.SynchronizationFragment;

/** The screens the drawer opens: settings, about and synchronization. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = AppScreens.start();
    }

    /**
     * Finds the switch in the same row as the label carrying the settingsFormerCurs text, by
     * searching under the label's parent.
     */
    private Switch formerCurrenciesSwitch() throws InterruptedException {
        SettingsFragment settings = await(activity, SettingsFragment.class);
        View label = find(settings.getView(), TextView.class, activity.getString(R.string.settingsFormerCurs));
        return first((View) label.getParent(), Switch.class);
    }

    @Test
    public void settingsSwitchIsKeptForTheNextSettingsScreen() throws Exception {
        tapDrawerItem(activity, "Settings");
        Switch former = formerCurrenciesSwitch();
        boolean before = former.isChecked();
        former.performClick();

        tapDrawerItem(activity, "About");
        await(activity, AboutFragment.class);
        tapDrawerItem(activity, "Settings");
        Switch again = formerCurrenciesSwitch();
        // Returning builds a new switch, so the checked state read next must come from storage and
        // not from the old view.
        assertNotEquals(former, again);
        // One click flips the state, so the new switch must show the opposite of the state read
        // before the click.
        assertEquals(!before, again.isChecked());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        tapDrawerItem(activity, "About");
        AboutFragment about = await(activity, AboutFragment.class);
        // The text joins the version name and code, here 1.0 and 1.
        assertEquals("Version 1.0 (1)", ((TextView) about.getView().findViewById(R.id.viewVersion)).getText().toString());
    }

    @Test
    public void synchronizeOpensTheSynchronizationScreen() throws Exception {
        tapDrawerItem(activity, "Synchronize");
        SynchronizationFragment synchronization = await(activity, SynchronizationFragment.class);
        // Only the first TextView of the screen is read, and it must start with Synchronization.
        String text = first(synchronization.getView(), TextView.class).getText().toString();
        assertTrue(text, text.startsWith("Synchronization"));
    }
}
