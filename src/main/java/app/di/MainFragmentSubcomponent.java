/*
 * Dagger Android injector for MainFragment, with its abstract Builder.
 */
package app.di;

import dagger.android.AndroidInjector;
import tz.cc.fragments.MainFragment;

public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {


  abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
}
