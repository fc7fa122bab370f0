package app.injection.currency;

public final class CurrencyItemFactory implements h.b.c<ConverterDependencies> {

    /**
     * Returns a new ConverterDependencies on every call; nothing is cached.
     */
    public static ConverterDependencies newCurrencyItem() {
        return new ConverterDependencies();
    }
}
