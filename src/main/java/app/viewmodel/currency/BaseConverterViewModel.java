/*
 * Base view model for converter screens. Data-binding observers register through a
 * PropertyChangeRegistry, and tracking calls pass to the EventLogger. Lifecycle hooks are empty
 * for subclasses to override. Premium is kept in the SettingsStore session map under the
 * PremiumOneDay key as a CurrencyPair whose to-code is a millisecond timestamp. activatePremium
 * writes that entry and notifies every binding, and isPremiumActive reads it back.
 */
package app.viewmodel.currency;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;
import java.util.Map;

import app.analytics.EventLogger;
import tz.cc.data.model.CurrencyPair;
import app.data.store.SettingsStore;

public abstract class BaseConverterViewModel extends AndroidViewModel implements Observable {

    protected SettingsStore repository;
    protected EventLogger analytics;
    private MutableLiveData<Boolean> premiumLiveData;
    private PropertyChangeRegistry callbacks = new PropertyChangeRegistry();


    protected BaseConverterViewModel(Application application, SettingsStore repository, EventLogger analytics) {
        super(application);
        this.repository = repository;
        this.analytics = analytics;
    }


    public void onInit() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void activatePremium(long timeStamp) {
        Map<String, CurrencyPair> sessionMap = repository.getSessionMap();
        // The key is both the map key and the pair's from-code. The timestamp is stored as a
        // decimal string, which isPremiumActive parses back with Long.parseLong.
        sessionMap.put(SettingsStore.SettingKey.PremiumOneDay.getKey(), new CurrencyPair(SettingsStore.SettingKey.PremiumOneDay.getKey(), Long.toString(timeStamp)));
        repository.setSessionMap(sessionMap);
        // BR._all tells bindings that every property may have changed, so all bound values
        // refresh.
        notifyPropertyChanged(androidx.databinding.library.baseAdapters.BR._all);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    protected void notifyPropertyChanged(int fieldId) {
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    public MutableLiveData<Boolean> getPremiumLiveData() {
        // Created lazily on first call. Nothing here posts a value to it.
        if (premiumLiveData == null) {
            premiumLiveData = new MutableLiveData<>();
        }
        return premiumLiveData;
    }

    // Premium stays active for one day after the stored activation time.
    public boolean isPremiumActive() {
        Calendar active1Day = Calendar.getInstance();
        // Requires the entry written by activatePremium. With no entry, get yields null and this
        // line throws NullPointerException; a to-code that is not a number throws
        // NumberFormatException.
        active1Day.setTimeInMillis(Long.parseLong(repository.getSessionMap().get(SettingsStore.SettingKey.PremiumOneDay.getKey()).getToCode()));
        // Adds one calendar day rather than a fixed number of milliseconds. For example,
        // activation at 10:00 local time stays active until 10:00 the next day, even across a
        // daylight-saving shift.
        active1Day.add(Calendar.DATE, 1);
        Calendar rightNow = Calendar.getInstance();
        // At the exact expiry instant after() is false, so premium ends there.
        if (active1Day.after(rightNow))
            return true;
        else
            return false;
    }

    public void trackScreen(String screenName) {
        analytics.logEvent(screenName);
    }

    public void trackEvent(String category, String action, String label) {
        analytics.logEventWithParam(category, action, label);
    }
}
