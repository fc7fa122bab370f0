/*
 * Drives the premium screen by acting as both the billing listener and the rate cache for its rate
 * source. The constructor registers those listeners and a ready callback that runs init. init also
 * runs on start; it publishes premium state and loads rates from the network or the cache. Billing
 * callbacks mark premium in the settings store and LiveData, keep the SKU price, and hold prepared
 * purchase flows, while rate deliveries update the repository and announce changes. A purchase
 * requested before the billing connection exists is deferred by markPending and started by
 * onConnected.
 */
package app.currency.ui;

import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.billing.BillingApi;
import app.billing.BillingListener;
import app.viewmodel.currency.BaseConverterViewModel;
import app.model.events.UiEvent;
import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;
import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.DatedRate;
import app.data.store.AppDatabase;
import app.data.store.RateCache;
import app.data.store.SettingsStore;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PremiumViewModel extends BaseConverterViewModel implements RateCache, BillingListener{

    private static final String TAG = PremiumViewModel.class.getSimpleName();
    private MutableLiveData<Boolean> dismissLive;
    private MutableLiveData<Boolean> premiumLive;
    private MutableLiveData<Boolean> initializedLive;
    private MutableLiveData<Integer> counterLive;
    private MutableLiveData<String> messageLive;
    private BillingFlowParams purchaseResult;
    private MutableLiveData<UiEvent> navigation;
    private MutableLiveData<Integer> destination;
    private WidgetNotifier widgetNotifier;
    private RateService currencyRepo;
    private RateSource rateSource;
    private BillingApi billingApi;
    private String exchangeRate = "";
    private String sku;
    private boolean pendingRate = false;

    public PremiumViewModel(Application application, SettingsStore repository, RateService currencyRepo, RateSource rateSource, WidgetNotifier widgetNotifier, BillingApi billingApi, String sku, EventLogger analytics) {
        super(application, repository, analytics);

        this.currencyRepo = currencyRepo;
        this.rateSource = rateSource;
        this.rateSource.setListener(this);
        this.widgetNotifier = widgetNotifier;
        this.billingApi = billingApi;
        this.billingApi.setListener(this);

        this.currencyRepo.setReadyCallback(getInitCallback());
        this.sku = sku;
    }

    private AppDatabase.Callback getInitCallback(){
        return () -> init();
    }

    private void init() {
        // Both the ready callback and onStart call this; the isReady guard makes an early call do
        // nothing, and a later call repeats the work.
        if (currencyRepo.isReady()) {
            try {
                getPremiumLive().postValue(repository.isAutoRefresh());
                getInitialized().postValue(true);

                // The session map's QueryExchangeRate entry holds a boolean as text in its toCode:
                // "true" in any letter case queries fresh rates, and anything else loads cached
                // ones. A missing entry throws here, after premium and initialized have already
                // been posted, and is only logged.
                if (Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode()))
                    rateSource.query();
                else
                    rateSource.loadCachedRates();
            } catch(Exception e){
                Log.e(TAG, "init", e);
            }
        }
    }

    private void setPremium(boolean value){
        repository.setAutoRefresh(value);
        getPremiumLive().postValue(value);
    }

    public void markPending(){
        this.pendingRate = true;
    }

    public void setRated(boolean value){
        Map<String, CurrencyPair> map = repository.getSessionMap();
        // Stores the flag as a CurrencyPair whose toCode is "true" or "false", which isRated
        // parses back; the whole session map is then written back.
        map.put(SettingsStore.SettingKey.AlreadyRated.getKey(), new CurrencyPair(SettingsStore.SettingKey.AlreadyRated.getKey(), Boolean.toString(value)));
        repository.setSessionMap(map);
    }

    @Override
    public void onConnected(){
        // Every connection fetches the premium SKU's price as an in-app item, and the price
        // arrives through onRateReceived.
        billingApi.requestPrice(sku, false);

        // The flag is cleared before buying, so a later reconnection does not start a second
        // purchase.
        if (pendingRate){
            pendingRate = false;
            buy();
        }
    }

    @Override
    public MutableLiveData<Boolean> getPremiumLiveData() {
        if (dismissLive == null) {
            dismissLive = new MutableLiveData<>();
        }
        return dismissLive;
    }


    @Override
    public void onStart(){
        super.onStart();

        init();
    }

    @Override
    public void onStop(){
        super.onStop();

        rateSource.setListener(this);
        rateSource.cancelQuery();
        rateSource.shutdown();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        rateSource.cancelQuery();
        updateWidget();
    }

    public BillingClient getBillingClient(){
        return billingApi.getBillingClient();
    }

    public boolean isRated(){
        return Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.AlreadyRated.getKey()).getToCode());
    }

    public BillingFlowParams getPurchase(){
        return purchaseResult;
    }

    public MutableLiveData<Integer> getCounter(){
        if (counterLive == null) {
            counterLive = new MutableLiveData<>();
        }
        return counterLive;
    }

    public MutableLiveData<Boolean> getInitialized(){
        if (initializedLive == null) {
            initializedLive = new MutableLiveData<>();
        }
        return initializedLive;
    }

    public MutableLiveData<String> getMessage(){
        if (messageLive == null) {
            messageLive = new MutableLiveData<>();
        }
        return messageLive;
    }

    public MutableLiveData<UiEvent> getNavigation(){
        if (navigation == null)
            navigation = new MutableLiveData<>();
        return navigation;
    }

    public MutableLiveData<Integer> getDestination(){
        if (destination == null)
            destination = new MutableLiveData<>();
        return destination;
    }

    public MutableLiveData<Boolean> getPremiumLive() {
        if (premiumLive == null)
            premiumLive = new MutableLiveData<>();
        return premiumLive;
    }

    /**
     * Holds the SKU's formatted price from onRateReceived, not a currency rate; it stays empty
     * until that callback arrives.
     */
    public String getExchangeRate() {
        return exchangeRate;
    }

    public void updateWidget() {
        widgetNotifier.notifyWidget();
    }

    public DialogInterface.OnDismissListener getDismissListener(){
        return dialog -> dismissLive.postValue(true);
    }

    public void buy(){
        // Starts the SKU-details query for the premium SKU as an in-app item; the result comes
        // back through onPurchaseSet.
        billingApi.purchase(sku, false);
    }

    @Override
    public void flush(){
        try {
            // Same choice as in init: a fresh query when the QueryExchangeRate setting is true and
            // cached rates otherwise; a missing entry is only logged.
            if (Boolean.parseBoolean(repository.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode()))
                rateSource.query();
            else
                rateSource.loadCachedRates();
        } catch(Exception e){
            Log.e(TAG, "authenticationSuccesful", e);
        }
    }

    @Override
    public synchronized void storeRates(Map<String, DatedRate> rates, boolean saveRates) {
        try {
            this.currencyRepo.setRates(rates);

            final Set<String> keys = rates.keySet();

            // Announces an update only when the batch touches the current pair. With from USD and
            // to EUR, rates for EUR and JPY post the event, but rates for JPY alone do not.
            if (keys.contains(currencyRepo.getFrom()) || keys.contains(currencyRepo.getTo())) {
                getNavigation().postValue(UiEvent.NotifyExchangeRateUpdated);
            }
            // With saveRates false the repository still receives the rates, but saveRates is
            // skipped.
            if (saveRates)
                currencyRepo.saveRates();
        } catch(Exception e){
            Log.e(TAG, "addCurrencies", e);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult responseCode, List<Purchase> purchases){
        try {
            if ((responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK || responseCode.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) && purchases != null) {
                for (Purchase purchase : purchases) {
                    // The SKU match is case-insensitive here, so a purchase of "Premium" unlocks
                    // sku "premium". Only OK or ITEM_ALREADY_OWNED with a non-null list counts,
                    // and nothing here ever clears premium.
                    final String productId = purchase.getSku().toLowerCase();
                    if (productId.equals(sku.toLowerCase()))
                        setPremium(true);
                }
            }
        } catch(Exception e){
            Log.e(TAG, "onPurchasesUpdated", e);
        }
    }

    @Override
    public void onNothingBought(){
        getMessage().postValue("billing_bought_nothing");
    }

    @Override
    public void onTrialStarted(String productId, long startTime){
        // Unlike onPurchasesUpdated, this match is case-sensitive; other owned SKUs are ignored.
        if (sku.equals(productId)) {
            setPremium(true);

            final Calendar now = Calendar.getInstance();

            // Ask for a rating once three days have passed since the start time
            final Calendar cutoffDate = Calendar.getInstance();
            cutoffDate.setTimeInMillis(startTime);
            cutoffDate.add(Calendar.DAY_OF_MONTH, 3);

            // A purchase four days old has a cutoff one day in the past and gets the prompt if
            // unrated. One two days old has a cutoff a day ahead and does not.
            if (!isRated() && cutoffDate.before(now))
                getMessage().postValue("billing_bought_not_rated");
        }
    }

    @Override
    public void onRateReceived(String sku, String rate){
        // Prices for other SKUs are dropped.
        if (sku.equals(this.sku))
            exchangeRate = rate;
    }

    @Override
    public void onPurchaseSet(BillingFlowParams purchase){
        // The params are stored before UiEvent.Premium is posted, so an observer reacting to the
        // event can already read them through getPurchase.
        purchaseResult = purchase;
        navigation.postValue(UiEvent.Premium);
    }
}
