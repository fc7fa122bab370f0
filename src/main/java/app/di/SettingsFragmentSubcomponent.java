/*
 * Dagger Android injector for SettingsFragment, with the abstract Builder Dagger uses.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.fragments.SettingsFragment;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {


  abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
}
