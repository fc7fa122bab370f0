/*
 * Lists four reset targets: the from and to side for Actv and for Recycler.
 */
package app.model.events;

public enum ResetTarget {
    CurrencyFromResetActv,
    CurrencyToResetActv,
    CurrencyFromResetRecycler,
    CurrencyToResetRecycler
}
