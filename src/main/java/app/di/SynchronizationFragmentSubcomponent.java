/*
 * Dagger Android injector for SynchronizationFragment, with the abstract Builder Dagger uses to
 * create it.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.fragments.SynchronizationFragment;

public interface SynchronizationFragmentSubcomponent extends AndroidInjector<SynchronizationFragment> {


  abstract class Builder extends AndroidInjector.Builder<SynchronizationFragment> {}
}
