package app.injection.currency;

import dagger.internal.Factory;

public final class CurrencyItemFactory implements Factory<ConverterDependencies> {

    @Override
    public ConverterDependencies get() {
        return newCurrencyItem();
    }

    /**
     * Returns a new ConverterDependencies on every call; nothing is cached.
     */
    public static ConverterDependencies newCurrencyItem() {
        return new ConverterDependencies();
    }
}
