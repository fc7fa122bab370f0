/*
 * Exercises the premium purchase, the one-day premium earned through a rewarded ad, and the
 * star-rating dialog from the drawer of MainActivity under Robolectric. Each test starts the
 * activity with its own intent, waits until PremiumViewModel reports initialized, then selects
 * menu items, clicks dialog buttons and checks the model's live values and the menu. The rated and
 * one-day premium states persist in a database across tests, so @After resets them, and the tests
 * rely on that reset. Links arrive as ACTION_VIEW intents, and the last test counts widget-update
 * broadcasts as the activity goes away.
 */
package tz.cc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.currency.ui.PremiumViewModel;
import app.model.events.UiEvent;
import app.res.StarRatingDialog;
import tz.cc.provider.CurrencyWidgetProvider;

/** Premium purchase, one-day premium through a rewarded ad, the rating dialog and its links. */
@RunWith(RobolectricTestRunner.class)
public class PremiumAndRatingTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PremiumViewModel viewModel;

    /** Starts MainActivity and idles until its view model reports initialized. */
    private void start(Intent intent) throws InterruptedException {
        // setup runs create, start and resume, so the activity is showing before the wait begins.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        viewModel = ViewModelProviders.of(activity).get(PremiumViewModel.class);
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds; if initialization never
        // completes, the assertion after the loop fails the test.
        for (int i = 0; i < 500 && !Boolean.TRUE.equals(viewModel.getInitialized().getValue()); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertEquals(Boolean.TRUE, viewModel.getInitialized().getValue());
    }

    /** The database outlives a test: put the rated and one-day premium states back to their defaults. */
    @After
    public void restoreDefaults() {
        // viewModel stays null when start never ran, and then there is nothing to reset.
        if (viewModel != null) {
            viewModel.setRated(false);
            viewModel.activatePremium(0);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Menu menu() {
        // The drawer's NavigationView menu, in which an item that has been hidden reads as
        // invisible and one that has been removed reads as null.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private void select(int itemId) {
        // performIdentifierAction returns false when no item with that id can run, which fails the
        // test here instead of silently doing nothing.
        assertTrue(menu().performIdentifierAction(itemId, 0));
        idle();
    }

    private static void clickPositive() {
        // Takes the most recently shown AlertDialog, which must still be showing, and presses its
        // positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Collects every view of the given type in depth-first order, starting with view itself,
     * appends them to found and returns that same list.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * The latest dialog must be the StarRatingDialog and still be showing.
     */
    private static Dialog ratingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StarRatingDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void premiumBuyEndsUnpaid() throws Exception {
        start(null);
        select(R.id.nav_premium);
        clickPositive();
        // The billing flow ran with the product's details and ended cancelled: premium stays off.
        assertNotNull(viewModel.getPurchase());
        assertEquals(UiEvent.Premium, viewModel.getNavigation().getValue());
        assertEquals(Boolean.FALSE, viewModel.getPremiumLive().getValue());
        // The premium item is still in the menu because no purchase completed.
        assertNotNull(menu().findItem(R.id.nav_premium));
    }

    @Test
    public void rewardedAdShowsOneDayItemAndRewardActivatesPremium() throws Exception {
        start(null);
        assertFalse(menu().findItem(R.id.nav_premiumoneday).isVisible());
        assertFalse(viewModel.isPremiumActive());
        // deliverLoadedAd must report that a loaded ad was delivered, and after idling, the
        // one-day item becomes visible.
        assertTrue(RewardedAd.deliverLoadedAd());
        idle();
        assertTrue(menu().findItem(R.id.nav_premiumoneday).isVisible());
        select(R.id.nav_premiumoneday);
        // Confirming the dialog grants the reward, which turns premium on and hides the one-day
        // item again.
        clickPositive();
        assertTrue(viewModel.isPremiumActive());
        assertFalse(menu().findItem(R.id.nav_premiumoneday).isVisible());
    }

    @Test
    public void lowRatingFeedbackStartsMailAndHidesRateItem() throws Exception {
        start(null);
        select(R.id.nav_rate);
        Dialog dialog = ratingDialog();
        RatingBar bar = views(dialog.getWindow().getDecorView(), RatingBar.class, new ArrayList<>()).get(0);
        // Calls the listener directly with 2 stars and fromUser true, as a user's tap would; this
        // rating leads to the feedback form whose submission starts a mail.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 2, true);
        views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("too slow");
        String submit = activity.getString(R.string.submitText);
        // Presses only the button whose text equals the submitText string.
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            if (button.getText().toString().equals(submit)) button.performClick();
        }
        idle();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is a mailto URI to the app's mail address with a query, and the feedback text
        // is percent-encoded, so the space in "too slow" becomes %20.
        assertTrue(mail.getDataString().startsWith("mailto:" + activity.getString(R.string.mail) + "?"));
        assertTrue(mail.getDataString().contains("too%20slow"));
        // After feedback, the rate item is removed from the menu rather than hidden, and the model
        // records the app as rated.
        assertNull(menu().findItem(R.id.nav_rate));
        assertTrue(viewModel.isRated());
    }

    @Test
    public void rateDynamicLinkOpensRatingDialog() throws Exception {
        String link = RuntimeEnvironment.getApplication().getString(R.string.link_inappmessaging_rate);
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // ratingDialog asserts that the dialog opened by the link is showing once start has
        // returned.
        ratingDialog();
    }

    @Test
    public void premiumDynamicLinkOpensAppAndBuysOnceBillingConnects() throws Exception {
        String link = RuntimeEnvironment.getApplication().getString(R.string.link_inappmessaging_premium);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable intent shows that the manifest routes this link to MainActivity.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        start(intent);
        // The link came before billing existed: the purchase waited, then its flow ran for the
        // product and ended cancelled, so premium stays off.
        assertEquals(activity.getString(R.string.products), viewModel.getPurchase().getSku());
        assertEquals(UiEvent.Premium, viewModel.getNavigation().getValue());
        assertEquals(Boolean.FALSE, viewModel.getPremiumLive().getValue());
    }

    private static long widgetUpdates() {
        // Counts every ACTION_APPWIDGET_UPDATE broadcast sent so far; the test compares counts, so
        // broadcasts from start-up do not matter.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())).count();
    }

    @Test
    public void viewModelIsTornDownWhenTheAppClosesNotWhenItIsLeft() throws Exception {
        // The view model's teardown updates the placed widget.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(CurrencyWidgetProvider.class, R.layout.widget_currency);
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        long updates = widgetUpdates();
        // Pausing and stopping leaves the count unchanged, because the view model outlives an
        // activity that has only been left.
        controller.pause().stop();
        idle();
        assertEquals(updates, widgetUpdates());
        controller.destroy();
        idle();
        // Destroying the activity clears the view model, whose teardown sends exactly one more
        // widget update.
        assertEquals(updates + 1, widgetUpdates());
    }
}
