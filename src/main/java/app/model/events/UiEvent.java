/*
 * Enumerates UI events: adapter update and reset for each side, drop-down closes, notifications
 * and three other named actions.
 */
package app.model.events;

public enum UiEvent
{
    AdapterToUpdate,
    AdapterFromUpdate,
    AdapterToReset,
    AdapterFromReset,
    DropDownCurrencyFromClose,
    DropDownCurrencyToClose,
    NotifyUI,
    NotifyExchangeRateUpdated,
    Facebook,
    PrivacyPolicy,
    Premium
}
