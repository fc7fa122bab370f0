/*
 * Pairs a RankedEntry with enabled, visible and selected flags and a list of listeners. When a
 * view event arrives, it broadcasts those flags to every listener, keyed by the entry's getCode
 * value. The flags are set only in the constructor, so each broadcast repeats the same values.
 */
package app.ui.currencyitem;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.data.store.RankedEntry;

public class CurrencyItem {

    private RankedEntry currency;
    private List<CurrencyItemListener> listeners;
    private boolean enabled;
    private boolean visible;
    private boolean selected;

    /**
     * The given listener is registered first. Passing null makes both broadcast methods throw
     * NullPointerException.
     */
    public CurrencyItem(RankedEntry currency, CurrencyItemListener listener, boolean enabled, boolean visible, boolean selected) {
        listeners = new ArrayList<>();
        this.selected = selected;
        this.visible = visible;
        this.enabled = enabled;
        this.currency = currency;
        listeners.add(listener);
    }

    public String getCurrencyCode() {
        return currency.getName();
    }

    public String getCurrencyName() {
        return currency.getCode();
    }

    public Integer getFlagResId() {
        return currency.getCount();
    }

    public Integer getIconResId() {
        return currency.getRank();
    }

    /**
     * Reports the stored selection flag unchanged, to listeners in registration order; nothing
     * here toggles it.
     */
    public void onItemSelected(View v) {
        for (CurrencyItemListener listener : listeners) {
            listener.onItemSelectionChanged(currency.getCode(), selected);
        }
    }

    public void onItemUpdated(View v) {
        for (CurrencyItemListener listener : listeners) {
            listener.onItemStateChanged(currency.getCode(), enabled, visible);
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is called twice per broadcast.
     */
    public void addListener(CurrencyItemListener listener) {
        listeners.add(listener);
    }

    public interface CurrencyItemListener {
        void onItemSelectionChanged(String id, boolean selected);

        void onItemStateChanged(String id, boolean enabled, boolean visible);
    }
}
