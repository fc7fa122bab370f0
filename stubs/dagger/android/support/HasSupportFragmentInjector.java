/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector, for androidx fragments (the
 * served dagger-android-support 2.23.2 is built against android.support.v4 fragments).
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {

    /** The injector for the fragments attached to this object. */
    AndroidInjector<Fragment> supportFragmentInjector();
}
