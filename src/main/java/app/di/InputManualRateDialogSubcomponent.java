/*
 * Dagger Android injector for InputManualRateDialogFragment, whose abstract Builder Dagger extends
 * to build the injector.
 */
package app.di;

import at.tz.timetracker.fragment.InputManualRateDialogFragment;
import dagger.android.AndroidInjector;

public interface InputManualRateDialogSubcomponent extends AndroidInjector<InputManualRateDialogFragment> {


  abstract class Builder extends AndroidInjector.Builder<InputManualRateDialogFragment> {}
}
