/*
 * Checks the data binding of the about screen: AboutFragment is added to a bare AppCompatActivity,
 * its view is bound through DataBindingUtil, and a premium change is followed from AboutViewModel
 * to the ad view's visibility. A change from the model only marks the binding as pending; the
 * views change once the pending bindings run, either by an explicit call or from the main looper.
 * The test writes one-day premium state into the static DataModule.store, which later code in the
 * same process reads.
 */
package tz.cc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.currency.ui.AboutViewModel;
import app.data.store.SettingsStore;
import app.di.DataModule;
import tz.cc.data.model.CurrencyPair;
import tz.cc.activity.binding.AboutBinding;
import tz.cc.activity.binding.AdTextBinding;
import tz.cc.fragments.AboutFragment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * AboutFragment inflates fragment_about through DataBindingUtil and binds the AboutViewModel
     * the app's factory made: the binding is AboutBinding with its views mapped, and a change the
     * view model reports reaches the ad's visibility once the pending bindings run.
     */
    @Test
    public void inflatedBindingMapsViewsAndShowsModelChanges() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AboutFragment fragment = new AboutFragment();
        // commitNow attaches the fragment at once, so its view exists before the looper is idled
        // and before requireView is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Binds the fragment's existing root; the declared type is AdTextBinding, and the next
        // assertion checks that the binding is the AboutBinding subclass.
        AdTextBinding binding = DataBindingUtil.bind(fragment.requireView());
        assertTrue(binding instanceof AboutBinding);
        assertEquals(R.id.viewAboutSmallHeader, binding.titleView.getId());
        assertEquals(R.id.viewAboutText, binding.subtitleView.getId());
        assertEquals(R.id.viewVersion, binding.valueView.getId());
        assertTrue(binding.valueView.getText().toString().startsWith("Version "));
        assertEquals(binding.getRoot(), binding.adView.getParent());
        assertEquals(View.VISIBLE, binding.adView.getVisibility());

        AboutViewModel viewModel = ViewModelProviders.of(fragment).get(AboutViewModel.class);
        // Activating premium at the current time notifies the binding, but the ad stays visible
        // until executePendingBindings applies the change and hides it.
        viewModel.activatePremium(System.currentTimeMillis());
        assertTrue(binding.hasPendingBindings());
        assertEquals(View.VISIBLE, binding.adView.getVisibility());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.adView.getVisibility());

        // The day runs out without a notification; the fragment's refresh sends BR.facebookLink
        // and BR.privacyPolicyLink, and the rebind runs from the main looper.
        String key = SettingsStore.SettingKey.PremiumOneDay.getKey();
        // The session map is read, changed and written back whole, so the stored one-day value
        // becomes "0".
        Map<String, CurrencyPair> sessions = DataModule.store.getSessionMap();
        sessions.put(key, new CurrencyPair(key, "0"));
        DataModule.store.setSessionMap(sessions);
        fragment.notifyPremiumChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper runs the rebind, so nothing is left pending and the ad shows
        // again.
        assertFalse(binding.hasPendingBindings());
        assertEquals(View.VISIBLE, binding.adView.getVisibility());

        // Unbound, the binding hears the view model no more.
        binding.setItem(null);
        // Executing after setItem(null) detaches the binding from the view model, so the
        // activation that follows marks nothing as pending.
        binding.executePendingBindings();
        viewModel.activatePremium(System.currentTimeMillis());
        assertFalse(binding.hasPendingBindings());
    }
}
