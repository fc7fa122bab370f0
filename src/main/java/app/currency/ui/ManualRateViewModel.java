/*
 * The getters read straight from RateService on every call, so a binding shows current values and
 * nothing is cached here. Save and delete only raise one-shot events that the dialog observes.
 * resetRate fires a property change for rateValue, which the binding answers by re-reading
 * getRateValue. Property callbacks live in a PropertyChangeRegistry fed by the two Observable
 * methods.
 */
package app.currency.ui;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

import app.core.service.RateService;
import app.currency.common.event.SingleLiveEvent;

/**
 * View model of the manual rate dialog: the current from and to codes, the rate shown (a manual
 * rate if one is set) and whether a manual rate is set. Save and delete are handed to the dialog
 * through their events (the dialog reads the entered text and reports to its target); reset puts
 * the shown rate back into the input field.
 */
public class ManualRateViewModel extends AndroidViewModel implements Observable {

    private RateService rateService;
    /**
     * Holds the binding callbacks; notifications go only to those added through
     * addOnPropertyChangedCallback.
     */
    private PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    private SingleLiveEvent<Boolean> saveEvent;
    private SingleLiveEvent<Boolean> deleteEvent;

    public ManualRateViewModel(Application application, RateService rateService) {
        super(application);
        this.rateService = rateService;
    }

    public String getFromCode() {
        return rateService.getFrom();
    }

    public String getToCode() {
        return rateService.getTo();
    }

    public double getRateValue() {
        return rateService.getExchangeRate();
    }

    public boolean isManualRateSet() {
        return rateService.isManualRate();
    }

    public SingleLiveEvent<Boolean> getSaveEvent() {
        // Created lazily on first access and then reused, so the dialog's observer and saveRate
        // share one instance.
        if (saveEvent == null)
            saveEvent = new SingleLiveEvent<>();
        return saveEvent;
    }

    public SingleLiveEvent<Boolean> getDeleteEvent() {
        if (deleteEvent == null)
            deleteEvent = new SingleLiveEvent<>();
        return deleteEvent;
    }

    public void saveRate() {
        getSaveEvent().setValue(true);
    }

    public void deleteRate() {
        getDeleteEvent().setValue(true);
    }

    public void resetRate() {
        // Passes no payload, since only the id matters. Id 11 is also rate's, so a binding that
        // observes rate would refresh too.
        callbacks.notifyCallbacks(this, BR.rateValue, null);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
