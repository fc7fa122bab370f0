/*
 * Supplies CurrencyRegistry to the dependency graph, building it from the context the graph passes
 * in.
 */
package app.di;

import android.content.Context;

import app.currency.CurrencyRegistry;

/**
 * Holds no state. Every call returns a new CurrencyRegistry for the given context.
 */
public class CurrencyRegistryModule {
    public CurrencyRegistry provideCurrencyRegistry(Context provideContext) {
        return new CurrencyRegistry(provideContext);
    }
}
