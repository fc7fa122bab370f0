/*
 * Forwards a ConverterDependencies to an InputManualRateDialogFragment through its own
 * setDependencies, giving callers one static entry point.
 */
package at.tz.timetracker.fragment;

import app.injection.currency.ConverterDependencies;

/**
 * Writes InputManualRateDialogFragment's dependencies from outside the class.
 */
public final class InputManualRateDialogFragmentSetter {

    public static void setDependencies(InputManualRateDialogFragment fragment, ConverterDependencies dependencies) {
        fragment.setDependencies(dependencies);
    }
}
