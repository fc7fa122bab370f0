/*
 * Stand-in for dagger-android-support's AndroidSupportInjection, for androidx fragments (the
 * served dagger-android-support 2.23.2 is built against android.support.v4 fragments).
 */
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    /**
     * Injects the fragment's members with the injector of the nearest HasSupportFragmentInjector:
     * its parent fragments first, then its activity, then the application.
     */
    public static void inject(Fragment fragment) {
        // A null fragment or a null injector fails here with a bare NullPointerException, where
        // dagger's own checks name what was null.
        findHasSupportFragmentInjector(fragment).supportFragmentInjector().inject(fragment);
    }

    private static HasSupportFragmentInjector findHasSupportFragmentInjector(Fragment fragment) {
        Fragment parent = fragment;
        while ((parent = parent.getParentFragment()) != null) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
}
