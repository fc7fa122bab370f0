/*
 * Hosts the navigation drawer and Navigation graph for the converter screens, and wires ads,
 * billing, rating and dynamic links around one PremiumViewModel. onCreate injects dependencies,
 * binds the layout, then sets up ads, navigation and LiveData observers; these drive navigation,
 * premium menu state, billing start-up and analytics from view model updates. Drawer items and
 * dynamic links go through the same show* helpers, which navigate only when the target is not
 * already current. Fragment callbacks reach the first child of the NavHostFragment and only act on
 * INotifyUI or MainFragment instances. Most entry points log exceptions instead of propagating
 * them.
 */
package tz.cc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.core.ads.AdCallback;
import app.core.ads.InterstitialAdLoader;
import app.core.ads.RewardedAdLoader;
import app.viewmodel.factory.ProductViewModelFactory;
import app.rating.RatingDialog;
import mail.MailIntents;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.currency.ui.PremiumViewModel;
import app.viewmodel.currency.BaseConverterViewModel;
import app.model.events.UiEvent;

import dagger.android.AndroidInjection;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import tz.cc.activity.binding.AbstractDrawerBinding;
import tz.cc.activity.binding.HeaderBaseBinding;
import app.datastructure.INotifyUI;
import app.datastructure.ViewModelActivityArchiBase;
import tz.cc.fragments.MainFragment;
import tz.cc.fragments.SplashFragment;

public class MainActivity extends ViewModelActivityArchiBase implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Set once in onCreate from getViewModel; all observers, dialogs and ad callbacks read it.
     */
    private PremiumViewModel viewModel;

    @Inject
    ProductViewModelFactory viewModelFactory;

    private AbstractDrawerBinding binding;
    private HeaderBaseBinding headerBinding;

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private NavController navController;

    private InterstitialAdLoader interstitialAd;
    private RewardedAdLoader rewardedAd;
    /**
     * Stays null until the view model reports initialized; handleDynamicLinks checks for this.
     */
    private BillingClient billingClient;

    /**
     * Serves both as the request code SplashActivity uses to start this activity and as the result
     * set in onBackPressed; SplashActivity finishes itself when it gets this value back.
     */
    public static int resultCode=7395;

    /**
     * ViewModelProviders scopes the instance to this activity, so repeated calls and configuration
     * changes share one PremiumViewModel; viewModelFactory must already be injected.
     */
    @Override
    protected BaseConverterViewModel getViewModel() {
        return ViewModelProviders.of(this, viewModelFactory).get(PremiumViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Injection comes before super.onCreate, as AndroidInjection expects, so
            // viewModelFactory is set before restored fragments attach.
            AndroidInjection.inject(this);
            super.onCreate(savedInstanceState);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            viewModel = (PremiumViewModel) getViewModel();

            // The layout must be set before initNavigation, because findNavController looks up
            // R.id.nav_host_fragment inside it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            drawerLayout = binding.drawer;
            binding.setViewModel(viewModel);

            // Binds the drawer header view at index 0 so hidePremiumMenuItem can show its premium
            // view.
            headerBinding = DataBindingUtil.bind(binding.navView.getHeaderView(0));

            drawerToggle = createDrawerToggle(this, drawerLayout);

            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();

            // Order matters: initAds creates the loaders used by dialogs and links, and
            // initNavigation sets navigationView and navController before observers start
            // delivering. If any step throws, the later steps are skipped, but the analytics event
            // and dynamic-link handling below still run.
            initAds();
            initNavigation();
            initObservers();
        } catch (Exception ex) {
            Log.e(TAG, "onCreate", ex);
        }
        try {
            logEvent("main_activity_ready");
        } catch (Exception ex) {
            Log.e(TAG, "onCreate - FirebaseAnalytics", ex);
        }
        handleDynamicLinks();
    }

    /**
     * Both loaders use the application context and read their ad unit ids from string resources.
     */
    private void initAds() {

        MobileAds.initialize(this);

        Context context = getApplicationContext();

        interstitialAd = new InterstitialAdLoader(context,getResources().getString(R.string.interstitial_ad_unit_id));

        // The rewarded callback grants premium when a reward is earned, shows the one-day premium
        // drawer item while an ad is available, and hides it after an ad is closed.
        rewardedAd = new RewardedAdLoader(context,getResources().getString(R.string.rewarded_ad_unit_id),
                new AdCallback() {
                    @Override
                    public void onRewardEarned() {
                        // activatePremium receives the reward moment as epoch milliseconds;
                        // notifyFragmentPremium then lets the visible fragment refresh.
                        viewModel.activatePremium(Calendar.getInstance().getTimeInMillis());
                        notifyFragmentPremium();
                    }
                    @Override
                    public void onAdLoaded(boolean isLoaded){
                        setPremiumOneDayVisible(isLoaded);
                        // The analytics event is logged only when an ad actually loaded, not when
                        // loading reports false.
                        if(isLoaded) logEvent("ads_rewarded_loaded");
                    }
                    @Override
                    public void onAdClosed(boolean canReward) {
                        try {
                            // The item stays hidden until onAdLoaded next reports true; the thanks
                            // toast appears only when the close reports a reward could be granted.
                            setPremiumOneDayVisible(false);
                            if (canReward) {
                                Toast.makeText(getApplicationContext(), R.string.thanks, Toast.LENGTH_LONG).show();
                            }
                            openKeyboard();
                        } catch (Exception ex) {
                            Log.e(TAG, "onAdClosed", ex);
                        }
                    }
                });
    }

    private void initBillingClient() {
        billingClient = viewModel.getBillingClient();
    }

    private void initNavigation() {
        // Set default NavigationView
        navigationView = binding.navView;
        navigationView.setNavigationItemSelectedListener(this);
        // Tapping the header shows the converter, checks menu item 0 and closes the drawer.
        navigationView.getHeaderView(0).setOnClickListener(view -> {
            try {
                showMainFragment();
                navigationView.getMenu().getItem(0).setChecked(true);
                drawerLayout.closeDrawers();
            } catch (Exception ex) {
                Log.e(TAG, "initNavigation", ex);
            }
        });
        // navigateTo and isCurrentDestination both rely on this controller.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
    }


    /**
     * Each observer is bound to this activity's lifecycle, so values arrive only while it is at
     * least started and the registrations end on destroy.
     */
    public void initObservers(){

        observePremium();
        observeDestination();
        observeEvents();
        observeInitialState();
        observeMessages();
    }

    private void observeDestination() {
        // destId is a navigation action id, which navigateTo resolves through the graph's actions.
        final Observer<Integer> destinationObserver = destId -> navigateTo(destId);
        viewModel.getDestination().observe(this, destinationObserver);
    }

    private void observeInitialState() {
        final Observer<Boolean> initializedObserver = initialized -> {
            try {
                if (initialized) {
                    hideRatedMenuItem();
                    hidePremiumMenuItem();
                    // billingClient is assigned only here, once the view model reports
                    // initialized. The Premium event relies on this having run; a premium dynamic
                    // link that comes earlier is kept pending until billing connects.
                    initBillingClient();
                    // Moves on only when the splash screen is showing or no fragment is attached
                    // yet, so a later initialized value while another screen is open does not
                    // navigate away.
                    if (getCurrentFragment() instanceof SplashFragment || getCurrentFragment() == null) {
                        showMainFragment();
                    }
                }
            }
            catch (Exception ex){
                Log.e(TAG, "initObserver", ex);
            }
        };
        viewModel.getInitialized().observe(this, initializedObserver);
    }

    private void observeMessages() {
        // Each message string from the view model is used directly as an analytics event name.
        final Observer<String> messageObserver = MainActivity.this::logEvent;
        viewModel.getMessage().observe(this, messageObserver);
    }

    private void observeEvents() {
        final Observer<UiEvent> navigationObserver = event -> {
            // NotifyExchangeRateUpdated is skipped once the activity is finishing; Premium starts
            // the Play Billing purchase flow with the view model's purchase parameters; any other
            // event is ignored.
            switch (event) {
                case NotifyExchangeRateUpdated: if (!this.isFinishing()) { this.notifyFragmentExchangeRateUpdated(); } break;
                case Premium: this.billingClient.launchBillingFlow(this,viewModel.getPurchase()); break;
            }
        };
        viewModel.getNavigation().observe(this, navigationObserver);
    }

    /**
     * Each notifyFragment helper forwards to the current navigation fragment only when it
     * implements INotifyUI, and otherwise does nothing.
     */
    private void notifyFragmentDrawerClosed() {
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof INotifyUI) {
                ((INotifyUI) fragment).drawerClosed();
            }
        } catch (Exception ex) {
            Log.e(TAG, "notifyFragmentDrawerClosed", ex);
        }
    }

    private void notifyFragmentDrawerOpened() {
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof INotifyUI) {
                ((INotifyUI) fragment).drawerOpened();
            }
        } catch (Exception ex) {
            Log.e(TAG, "notifyFragmentDrawerOpened", ex);
        }
    }

    private void notifyFragmentExchangeRateUpdated() {
        try {
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof INotifyUI) {
                ((INotifyUI) fragment).onExchangeRateUpdated();
            }
        } catch (Exception ex) {
            Log.e(TAG, "notifyFragmentExchangeRateUpdated", ex);
        }
    }

    private void notifyFragmentPremium() {
        try {
            Fragment fragment = getCurrentFragment();

            if (fragment instanceof INotifyUI) {
                ((INotifyUI) fragment).notifyPremiumChanged();
            }
        } catch (Exception ex) {
            Log.e(TAG, "notifyPremium", ex);
        }

    }

    private void observePremium() {
        final Observer<Boolean > premiumObserver = isPremium -> {
            // A null or false value leaves the menu as it is; only true leads to hiding the
            // premium item.
            if (isPremium != null) {
                if (isPremium) {
                    hidePremiumMenuItem();
                }
            }
        };
        // Observe the LiveData, passing in this activity as the LifecycleOwner and the observer.
        viewModel.getPremiumLive().observe(this, premiumObserver);
    }

    /**
     * Returns true in every case, which tells NavigationView to show the item as selected; the
     * drawer closes after any branch that does not throw.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        try{
            // Handle navigation view item clicks here.
            int id = item.getItemId();
            switch (id) {
                case R.id.nav_convert_currencies:
                    showMainFragment();
                    break;
                case R.id.nav_settings:
                    showSettings();
                    break;
                case R.id.nav_premium:
                    try {
                        showPremiumDialog();
                    } catch (Exception ex) {
                        Log.e(TAG, "onNavigationItemSelected", ex);
                    }
                    break;
                case R.id.nav_premiumoneday:
                    try {
                        showPremiumOneDayDialog();
                    } catch (Exception ex) {
                        Log.e(TAG, "onNavigationItemSelected", ex);
                    }
                    break;
                case R.id.nav_rate:
                    showRatingDialog();
                    break;
                case R.id.nav_about:
                    showAbout();
                    break;
                default:
                    // Items without a fixed id are matched by title: "synchronize" in any letter
                    // case opens the synchronization screen, and any other unknown item returns to
                    // the converter.
                    if (item.getTitle().toString().toLowerCase().equals("synchronize")) {
                        showSynchronize();
                    } else {
                        showMainFragment();
                    }
                    break;
            }
            drawerLayout.closeDrawers();

        } catch (Exception ex) {
            Log.e(TAG, "onNavigationItemSelected", ex);
        }
        return true;
    }

    /**
     * The item is looked up by id on each call; if it is missing from the menu, the failure is
     * only logged.
     */
    private void setPremiumOneDayVisible(boolean isVisible) {
        try {
            navigationView.getMenu().findItem(R.id.nav_premiumoneday).setVisible(isVisible);
        } catch (Exception ex) {
            Log.e(TAG, "showPremiumOneDayItem", ex);
        }
    }

    /**
     * destId is a global action id: its target destination is compared with the current one, so
     * action_global_settingsFragment counts as current while the settings screen is shown.
     */
    private boolean isCurrentDestination(int destId)
    {
        return navController.getGraph().getAction(destId).getDestinationId() == navController.getCurrentDestination().getId();
    }

    /**
     * Skipping navigation to the screen already shown keeps a second copy of it off the back
     * stack.
     */
    private void navigateTo(int destId)
    {
        if(!isCurrentDestination(destId)) {
            navController.navigate(destId);
        }
    }

    private void showMainFragment() {
        try {
            navigateTo(R.id.action_global_mainFragment);
        } catch (Exception ex) {
            Log.e(TAG, "showConvertCurrencies", ex);
        }
    }


    private void showAbout() {
        try {
            navigateTo(R.id.action_global_aboutFragment);
        } catch (Exception ex) {
            Log.e(TAG, "showAbout", ex);
        }
    }

    private void showSynchronize() {
        try {
            navigateTo(R.id.action_global_synchronizationFragment);
        } catch (Exception ex) {
            Log.e(TAG, "showSynchronize", ex);
        }
    }

    private void showSettings() {
        try {
            // The interstitial is shown only when premium is known to be false, no premium period
            // is active in the view model, and settings is not already open; with premium still
            // null, no ad is shown.
            if(viewModel.getPremiumLive().getValue()!=null && !viewModel.getPremiumLive().getValue() && !viewModel.isPremiumActive() && !isCurrentDestination(R.id.action_global_settingsFragment) ) {
                interstitialAd.show();
            }

            navigateTo(R.id.action_global_settingsFragment);
        } catch (Exception ex) {
            Log.e(TAG, "showSettings", ex);
        }
    }

    private void showRatingDialog() {
        try {
            // The dialog gets this activity's rating and feedback listeners plus the view model's
            // dismiss listener.
            new RatingDialog(this, ratingDialogListener(), ratingDialogFormListener(), viewModel.getDismissListener()).showDialog();
            viewModel.trackScreen("open_rating");
        } catch (Exception ex) {
            Log.e(TAG, "showRating", ex);
        }
    }

    private void showPremiumDialog() {
        try {
            String exchangeRate = viewModel.getExchangeRate();
            // Falls back to the fixed product description when the view model's exchange-rate text
            // is null or empty.
            String products = exchangeRate==null || exchangeRate.isEmpty() ? getString(R.string.productDescription) : exchangeRate;
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.products).toUpperCase())
                    .setMessage(products)
                    .setIcon(R.mipmap.ic_launcher_foreground)
                    .setPositiveButton(R.string.productBuy, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The purchase itself is delegated to the view model; the negative
                            // button only reopens the keyboard.
                            viewModel.buy();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            openKeyboard();
                        }
                    }).show();
        } catch (Exception ex) {
            Log.e(TAG, "showPremium", ex);
        }
    }

    private void showPremiumOneDayDialog() {
        try {
            // The message defaults to the no-premium text and switches only when the premium
            // LiveData holds true; confirming shows the rewarded ad, whose callback grants the
            // day.
            int premiumOneDayMessage = R.string.premiumoneday_nopremium;
            if(viewModel.getPremiumLive()!=null && viewModel.getPremiumLive().getValue()!=null && viewModel.getPremiumLive().getValue())
            {
                premiumOneDayMessage = R.string.premiumoneday;
            }
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.action_premiumoneday).toUpperCase())
                    .setMessage(premiumOneDayMessage)
                    .setIcon(R.mipmap.ic_launcher_foreground)
                    .setPositiveButton(R.string.premiumonedaySubmit, (dialog, whichButton) -> { rewardedAd.show(this); })
                    .setNegativeButton(android.R.string.no, (dialog, whichButton) -> openKeyboard()).show();
                    viewModel.trackScreen("open_premium_one_day");
        } catch (Exception ex) {
            Log.e(TAG, "showPremiumOneDay", ex);
        }
    }

    /**
     * Called when the drawer opens; only a MainFragment that is currently shown has its timer
     * stopped.
     */
    private void stopTimer() {
        try {
            if (getCurrentFragment() instanceof MainFragment) {
                ((MainFragment) getCurrentFragment()).stopTimer();
            }
        } catch (Exception ex) {
            Log.e(TAG, "stopTimer", ex);
        }
    }

    /**
     * The toggle stops the converter timer and informs the current fragment when the drawer opens,
     * informs it again when it closes, and invalidates the options menu in both cases before the
     * default toggle handling runs.
     */
    public  ActionBarDrawerToggle createDrawerToggle(final Activity activity, DrawerLayout drawerLayout){

        return new ActionBarDrawerToggle(activity, drawerLayout, 0, 0) {
                    @Override
                    public void onDrawerOpened(View drawerView) { // open drawer
                        try {
                            stopTimer();
                            notifyFragmentDrawerOpened();
                            activity.invalidateOptionsMenu();

                            super.onDrawerOpened(drawerView);
                        } catch (Exception ex) {
                            Log.e(TAG, "onActionBarDrawerToggle", ex);
                        }
                    }
                    @Override
                    public void onDrawerClosed(View drawerView) { // close drawer
                        try {
                            notifyFragmentDrawerClosed();
                            activity.invalidateOptionsMenu();

                            super.onDrawerClosed(drawerView);
                        } catch (Exception ex) {
                            Log.e(TAG, "onDrawerClosed", ex);
                        }
                    }
                };
            }


    @Override
    public void onBackPressed() {
        // The fragment decides: if it returns true, the back press counts as handled; otherwise,
        // or when no INotifyUI fragment is shown or it throws, this activity hands resultCode back
        // to SplashActivity and finishes.
        boolean exit = false;
        try {
            if (getCurrentFragment() instanceof INotifyUI) {
                exit = ((INotifyUI) getCurrentFragment()).onBackPressed();
            }
        } catch (Exception ex) {
            Log.e(TAG, "onBackPressed", ex);
        }
        if(!exit) {
            setResult(resultCode);
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Only the drawer toggle's home button is handled; every other item reports false.
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "onOptionsItemSelected", ex);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Closing the drawer on each resume means the activity always comes back with it shut.
            drawerLayout.closeDrawers();
        } catch (Exception ex) {
            Log.e(TAG, "onResume", ex);
        }
    }

    /**
     * Returns the first child of the first NavHostFragment found, treated here as the visible
     * destination, or null when there is no nav host or it has no child yet.
     */
    private Fragment getCurrentFragment()
    {
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof NavHostFragment) {
                    List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
                    if (childFragments.size() > 0) {
                        return childFragments.get(0);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getCurrentFragment", ex);
        }
        return null;
    }

    private void handleDynamicLinks() {
        try {
            // The pending link is read from the launching intent; listeners registered with this
            // activity are removed when it stops.
            Task<PendingDynamicLinkData> task = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
            task.addOnSuccessListener(this, pendingDynamicLinkData -> {
                try {
                    if (pendingDynamicLinkData != null) {
                        // The full link is compared exactly with three string resources; any other
                        // link is ignored.
                        String value = pendingDynamicLinkData.getLink().toString();
                        if (getString(R.string.link_inappmessaging_premium).equals(value)) {
                            // buy() runs at once only when the billing client exists and is
                            // connected.
                            if(billingClient != null && billingClient.isReady()) {
                                viewModel.buy();
                            }
                            else{
                                // The purchase is deferred in the view model until billing is
                                // ready; with no billing client yet, it runs once billing connects.
                                viewModel.markPending();
                            }
                        }
                        else if (getString(R.string.link_inappmessaging_premiumoneday).equals(value)) {
                            // This link shows the rewarded ad directly, without the confirmation
                            // dialog used from the drawer.
                            rewardedAd.show(this);
                        } else if (getString(R.string.link_inappmessaging_rate).equals(value)) {
                            showRatingDialog();
                        }
                    }
                }
                catch (Exception ex) {
                    Log.e(TAG, "FirebaseDynamicLinks - onSuccess", ex);
                }
            });

            task.addOnFailureListener(this, e -> Log.e(TAG, "getDynamicLink:onFailure", e));
        }
        catch (Exception ex) {
            Log.e(TAG, "handleDynamicLinks", ex);
        }
    }

    /**
     * Acts only when premium is true: the premium purchase item is removed from the drawer, the
     * header's premium view is shown and the current fragment is told premium changed.
     */
    private void hidePremiumMenuItem() {
        try {
            if(viewModel.getPremiumLive()!=null && viewModel.getPremiumLive().getValue()!=null && viewModel.getPremiumLive().getValue()) {
                navigationView.getMenu().removeItem(R.id.nav_premium);
                headerBinding.premium.setVisibility(View.VISIBLE);
                notifyFragmentPremium();
            }
        } catch (Exception ex) {
            Log.e(TAG, "hidePremium", ex);
        }
    }

    /**
     * Called after initialization and whenever either rating listener marks the app as rated.
     */
    private void hideRatedMenuItem() {
        try {
            if(viewModel.isRated()) {
                navigationView.getMenu().removeItem(R.id.nav_rate);
            }
        } catch (Exception ex) {
            Log.e(TAG, "hideRated", ex);
        }
    }

    //registration of rating dialog listener
    public app.res.StarRatingDialog.Builder.RatingDialogListener ratingDialogListener() {

        // The app is marked rated only when the dialog asks to redirect to the store. Every rating
        // is tracked twice, once as "rating" and once under a name made of "rating_" followed by
        // the result's string form.
        return (ratingResult, shouldRedirectToMarket) -> {
            try {
                if (shouldRedirectToMarket) {
                    viewModel.setRated(true);
                    hideRatedMenuItem();

                }
                viewModel.trackEvent("rating", "rating", String.valueOf(ratingResult));
                viewModel.trackEvent("rating_"+ratingResult, "rating", String.valueOf(ratingResult));
            } catch (Exception ex) {
                Log.e(TAG, "ratingDialogListener", ex);
            }
        };
    }

    //registration of rating dialog form listener
    public app.res.StarRatingDialog.Builder.RatingDialogFormListener ratingDialogFormListener() {

        // Feedback is sent as a mail to the app's address with the app name as subject; the app
        // counts as rated only if a mail app could be started, while the feedback is tracked
        // either way.
        return feedbackMessage -> {
            try {
                if (MailIntents.sendEmail(this,getResources().getString(R.string.mail),getResources().getString(R.string.appName),feedbackMessage)) {
                    viewModel.setRated(true);
                    hideRatedMenuItem();
                }
                viewModel.trackEvent("rating_feedback", "feedback", feedbackMessage);
            } catch (Exception ex) {
                Log.e(TAG, "ratingDialogFormListener", ex);
            }
        };
    }

    /**
     * The event name is logged with no parameters; a failure is only written to the log.
     */
    private void logEvent(String event) {
        try {
            FirebaseAnalytics.getInstance(this).logEvent(event, null);
        } catch (Exception ex) {
            Log.e(TAG, "log", ex);
        }
    }
}
