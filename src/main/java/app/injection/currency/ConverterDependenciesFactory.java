/*
 * A Dagger factory that builds an empty ConverterDependencies, whose fields stay unset until
 * ConverterDependenciesInjector fills them.
 */
package app.injection.currency;

import dagger.internal.Factory;

public final class ConverterDependenciesFactory implements Factory<ConverterDependencies> {

    @Override
    public ConverterDependencies get() {
        return newInstance();
    }

    /**
     * Returns a new ConverterDependencies on every call; nothing is cached.
     */
    public static ConverterDependencies newInstance() {
        return new ConverterDependencies();
    }
}
