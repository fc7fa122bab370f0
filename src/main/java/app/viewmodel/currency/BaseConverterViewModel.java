package app.viewmodel.currency;

import android.app.Application;

import androidx.databinding.i_2;
import androidx.databinding.m_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p;

import java.util.Calendar;
import java.util.Map;

import app.analytics.EventLogger;
import tz.cc.data.model.CurrencyPair;
import app.data.store.SettingsStore;

/**
 * Shared base for converter view models.
 */
public abstract class BaseConverterViewModel extends AndroidViewModel implements i_2 {

    protected SettingsStore repository;
    protected EventLogger analytics;
    private p<Boolean> premiumLiveData;
    private m_2 callbacks = new m_2();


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

    /**
     * Stores the time as a decimal string under PremiumOneDay; isPremiumActive parses it back with
     * Long.parseLong.
     */
    public void activatePremium(long timeStamp) {
        Map<String, CurrencyPair> sessionMap = repository.getSessionMap();
        sessionMap.put(SettingsStore.SettingKey.PremiumOneDay.getKey(), new CurrencyPair(SettingsStore.SettingKey.PremiumOneDay.getKey(), Long.toString(timeStamp)));
        // Writes the map back, then notifies bound views.
        repository.setSessionMap(sessionMap);
        notifyPropertyChanged(androidx.databinding.o.b.a.a);
    }

    @Override
    public void b(i_2.a callback) {
        callbacks.a(callback);
    }

    @Override
    public void a(i_2.a callback) {
        callbacks.a(callback);
    }

    protected void notifyPropertyChanged(int fieldId) {
        callbacks.a(this, fieldId, null);
    }

    public p<Boolean> getPremiumLiveData() {
        if (premiumLiveData == null) {
            premiumLiveData = new p<>();
        }
        return premiumLiveData;
    }

    // Premium stays active for one day after the stored activation time.
    public boolean isPremiumActive() {
        // Expects an entry saved by activatePremium. Adding a calendar day keeps the local time of
        // day, so across a daylight saving change the window is 23 or 25 hours.
        Calendar active1Day = Calendar.getInstance();
        active1Day.setTimeInMillis(Long.parseLong(repository.getSessionMap().get(SettingsStore.SettingKey.PremiumOneDay.getKey()).getToCode()));
        active1Day.add(Calendar.DATE, 1);
        Calendar rightNow = Calendar.getInstance();
        // Strictly after: at the exact end instant premium counts as inactive.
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
