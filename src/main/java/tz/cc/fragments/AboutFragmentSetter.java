/*
 * Injects a RepositoryViewModelFactory into an AboutFragment by writing its package-visible
 * viewModelFactory field.
 */
package tz.cc.fragments;

import app.viewmodel.factory.RepositoryViewModelFactory;

public final class AboutFragmentSetter {

    public static void setViewModelFactory(AboutFragment fragment, RepositoryViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
