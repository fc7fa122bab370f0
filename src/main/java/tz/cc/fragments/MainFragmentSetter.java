/*
 * Injects a DateViewModelFactory into a MainFragment by writing its package-visible
 * viewModelFactory field.
 */
package tz.cc.fragments;

import app.viewmodel.factory.DateViewModelFactory;

public final class MainFragmentSetter {

    public static void setViewModelFactory(MainFragment fragment, DateViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
