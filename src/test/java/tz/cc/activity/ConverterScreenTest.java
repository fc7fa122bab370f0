/*
 * Drives the converter screen of a freshly started MainActivity through its views and view model
 * under Robolectric, then checks the result and rate texts. The @Before method starts the app anew
 * through AppScreens.start and keeps the MainFragment it shows. Each action that queues work on
 * the main looper is followed by idle() before anything is asserted, because the texts change only
 * once that work has run. The drop-down test builds its own adapter and waits on a latch until the
 * adapter's filter has published its results.
 */
package tz.cc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static tz.cc.activity.AppScreens.await;
import static tz.cc.activity.AppScreens.find;
import static tz.cc.activity.AppScreens.first;
import static tz.cc.activity.AppScreens.idle;
import static tz.cc.activity.AppScreens.tapDrawerItem;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import at.tz.timetracker.fragment.InputManualRateDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.currency.ui.CurrencyConverterViewModel;
import app.data.store.RankedEntry;
import tz.cc.activity.adapter.CurrencyListAdapter;
import tz.cc.activity.adapter.CurrencySelectionAdapter;
import tz.cc.fragments.MainFragment;
import tz.cc.fragments.SettingsFragment;

/** The converter screen as the app starts: conversion at a manual rate, swap, copy and clear. */
@RunWith(RobolectricTestRunner.class)
public class ConverterScreenTest {

    private MainActivity activity;
    private MainFragment main;

    @Before
    public void start() throws Exception {
        activity = AppScreens.start();
        // current returns the fragment on show, which at start must be the converter; the cast
        // fails the test if the app opens on any other screen.
        main = (MainFragment) AppScreens.current(activity);
    }

    /**
     * The amount EditText is the first child of the layout that holds the value with its plus and
     * minus controls, so a change in that layout's child order breaks every test that types an
     * amount.
     */
    private EditText amountField() {
        return (EditText) ((ViewGroup) main.getView().findViewById(R.id.layoutValuePlusMinus)).getChildAt(0);
    }

    private TextView shown(int id) {
        return main.getView().findViewById(id);
    }

    @Test
    public void convertsAnAmountAtAManualRate() throws Exception {
        // The manual rate applies only while its setting is on: switch it on in Settings, as a user does.
        tapDrawerItem(activity, "Settings");
        SettingsFragment settings = await(activity, SettingsFragment.class);
        // A RecyclerView creates views only for rows in view, so the list is scrolled to position
        // 7 to bring the manual-rate row into existence, and idle() lets that layout pass run
        // before find searches for the label.
        first(settings.getView(), RecyclerView.class).scrollToPosition(7);
        idle();
        View label = find(settings.getView(), TextView.class, activity.getString(R.string.settingsManualRate));
        Switch manual = first((View) label.getParent(), Switch.class);
        // The switch is clicked only when it is off, so the test ends with it on whatever state an
        // earlier run left stored.
        if (!manual.isChecked()) manual.performClick();
        tapDrawerItem(activity, "Convert currencies");
        // Navigating back creates a new MainFragment, so the field is replaced before any of its
        // views are read.
        main = await(activity, MainFragment.class);

        amountField().setText("4");
        ((View) shown(R.id.textConverted).getParent()).performClick(); // the edit area opens the dialog
        idle();
        // Searches the parent manager's fragments for the dialog that the click opened; if there
        // are several matches, the last one wins.
        InputManualRateDialogFragment dialog = null;
        for (Fragment f : main.getParentFragmentManager().getFragments())
            if (f instanceof InputManualRateDialogFragment) dialog = (InputManualRateDialogFragment) f;
        assertNotNull(dialog);
        first(dialog.getView(), EditText.class).setText("2.5");
        find(dialog.getView(), Button.class, "Save").performClick();
        idle();

        // Worked example: the amount 4 at the manual rate 2.5 gives 4 × 2.5 = 10, shown with two
        // fraction digits as 10.00, while the rate line shows 2.5 with four digits.
        assertEquals("10.00", shown(R.id.textConverted).getText().toString());
        String rate = shown(R.id.textRate).getText().toString();
        assertTrue(rate, rate.contains(" = 2.5000 "));
    }

    @Test
    public void switchButtonSwapsFromAndTo() throws Exception {
        // The built-in currencies are all keyed "" (codes blank): pick two served ones as the drop-downs do.
        CurrencyConverterViewModel model = ViewModelProviders.of(main).get(CurrencyConverterViewModel.class);
        model.setCurrencyFrom("USD", true);
        model.setCurrencyTo("JPY", true);
        amountField().setText("10");
        idle();
        // One USD is 118.1818 JPY here, so 10 USD gives 1,181.818, which is rounded to two digits
        // and grouped as 1,181.82.
        assertEquals("1 USD = 118.1818 JPY", shown(R.id.textRate).getText().toString());
        assertEquals("1,181.82", shown(R.id.textConverted).getText().toString());

        // Looks up the swap button by its label, Switch; it is a plain view, not the Switch widget
        // class.
        find(main.getView(), View.class, "Switch").performClick();
        idle();
        // Swapped, the rate is the reciprocal: 1 / 118.1818 ≈ 0.00846 is shown as 0.0085, and 10
        // JPY gives about 0.0846, shown as 0.08.
        assertEquals("1 JPY = 0.0085 USD", shown(R.id.textRate).getText().toString());
        assertEquals("0.08", shown(R.id.textConverted).getText().toString());
    }

    @Test
    public void tapCopiesAShownValueAndTheEndIconClearsTheAmount() throws Exception {
        EditText amount = amountField();
        amount.setText("3");
        idle();
        TextView converted = shown(R.id.textConverted);
        // Clicking the converted value copies its text, so the first item of the clip must equal
        // the text shown.
        converted.performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(converted.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the right edge at mid-height lands on the field's end
        // icon, and a touch there empties the amount.
        amount.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, amount.getRight() - 1, amount.getHeight() / 2f, 0));
        idle();
        assertEquals("", amount.getText().toString());
        // With no amount, the result area shows the possibleAdvertisment string instead of a
        // number.
        assertEquals(activity.getString(R.string.possibleAdvertisment), converted.getText().toString());
    }

    /** Filters with a new filter of the adapter, as each resume takes one, and idles until it has published. */
    private static void filter(CurrencyListAdapter adapter, String text) throws InterruptedException {
        // The filter's completion listener counts this latch down once the results have been
        // published.
        CountDownLatch done = new CountDownLatch(1);
        adapter.getFilter().filter(text, count -> done.countDown());
        // Polls at most 500 times with 5 ms sleeps, about 2.5 seconds, idling the main looper so
        // the publish step queued there can run; on a timeout the loop just ends, and the count
        // assertions that follow fail.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            idle();
            Thread.sleep(5);
        }
        // One more idle runs anything the publish step queued.
        idle();
    }

    @Test
    public void dropDownSearchesEveryCurrencyAndReopensOnAll() throws Exception {
        // Built as setupFromAdapter builds it, over served currencies (the built-in ones are all keyed "").
        CurrencyConverterViewModel model = ViewModelProviders.of(main).get(CurrencyConverterViewModel.class);
        // Two of the three served names contain Dollar; the assertions show that the search
        // ignores case, since "dollar" finds USD and CAD and "yen" finds JPY.
        List<RankedEntry> served = Arrays.asList(new RankedEntry("USD", "US Dollar", 0, true, 0),
                new RankedEntry("CAD", "Canadian Dollar", 0, true, 0), new RankedEntry("JPY", "Japanese Yen", 0, true, 0));
        CurrencyListAdapter from = new CurrencyListAdapter(
                new CurrencySelectionAdapter(model.createCurrencyItems(served, true), model.isShowImages(), true, false), activity);
        filter(from, "dollar");
        assertEquals(2, from.getCount());
        filter(from, "yen");
        assertEquals(1, from.getCount());

        filter(from, "dollar");
        // After narrowing the list to the two dollar currencies, refreshItems(true) must bring
        // back all three, so opening the list drops the last search.
        from.refreshItems(true); // as opening the drop-down does
        assertEquals(3, from.getCount());
    }

    @Test
    public void viewModelPausesAndResumesWithTheScreen() throws Exception {
        CurrencyConverterViewModel model = ViewModelProviders.of(main).get(CurrencyConverterViewModel.class);
        // Hiding the target field first makes the final assertion prove that resume turns it back
        // on rather than keeping the earlier value.
        model.setToFieldShown(false);
        // Pause and resume go through the controller shared by AppScreens, so the fragment's own
        // lifecycle drives the model.
        AppScreens.controller.pause();
        assertFalse(model.isToFieldShown());
        AppScreens.controller.resume();
        assertTrue(model.isToFieldShown()); // a resumed converter shows both sections
    }
}
