/*
 * Holds the int ids passed with property-change notifications. A binding compares only the number,
 * so names that share a value (2 and 11) are interchangeable to it. The ids are not contiguous. A
 * new id must not reuse a number unless both names stand for the same shown value, or a
 * notification for one would refresh the other's views. ManualRateViewModel.resetRate sends
 * rateValue, and that same 11 is rate's id in ExchangeRateDetailBinding.
 */
package app.currency.ui;

/**
 * Property ids the view models pass to notifyPropertyChanged. Each value is the id the binding
 * showing that view model tests in onFieldChange for the getter the property stands for, so the
 * notification marks that getter's views dirty. Where a view model uses two names for one shown
 * value, both names carry its id. SettingsViewModel sends value and valueLength too; its binding
 * observes neither.
 */
public class BR {
    // CurrencyConverterViewModel, observed by ExchangeRateDetailBinding
    /** getConvertedValue, the converted amount in the title. */
    public static final int convertedValue = 2;
    /**
     * Shares 2 with convertedValue, so a view model that sends either name refreshes the title
     * through one check in the binding.
     */
    public static final int convertedAmount = 2;
    /** isFromFieldShown: the from list or the from search field. */
    public static final int fromFieldShown = 4;
    /** isToFieldShown: the to list or the to search field. */
    public static final int toFieldShown = 5;
    /** getCurrencyFromCode: the input hint and the rate text. */
    public static final int currencyFromItem = 6;
    /** getCurrencyToCode: the rate text. */
    public static final int currencyToItem = 8;
    /** getValueString: the amount in the input field; resetInputs writes it back into the field. */
    public static final int value = 22;
    /** getValueLength: the caret, put at the end of the input field after the amount. */
    public static final int valueLength = 9;
    /** getExchangeDateString: the hint under the rate while the rate is not manual. */
    public static final int conversion = 10;
    /** getExchangeRate (ManualRateViewModel: getRateValue): the shown rate. */
    public static final int rate = 11;
    /** isManualRate: the hint's bold state and the manual-rate text. */
    public static final int editable = 13;
    /** isManualRateEnabled: the edit button and the clickable rate. */
    public static final int showInfoButton = 14;
    /**
     * Sent by setValue, which runs for every edit of the input field. No binding observes it: the
     * field's text comes from value, and writing it back on each edit would re-fire the field's
     * watcher without end and move the caret to the start.
     */
    public static final int valueString = 25;

    // AboutViewModel, observed by AboutBinding: both ids re-read isLinksVisible and isPremium
    public static final int facebookLink = 16;
    /**
     * Kept distinct from facebookLink (16) even though the binding treats both alike; renumbering
     * either must match the binding's checks.
     */
    public static final int privacyPolicyLink = 17;

    // ManualRateViewModel, observed by ManualRateInputBinding
    /** getRateValue: the rate in the input field. */
    public static final int rateValue = 11;
}
