package tz.cc.fragments;

import app.viewmodel.factory.RepositoryViewModelFactory;

/**
 * Writes AboutFragment's package-private viewModelFactory field from outside the class.
 */
public final class AboutFragmentSetter {

    public static void setPresenter(AboutFragment presenter, RepositoryViewModelFactory firebasePresenter) {
        presenter.viewModelFactory = firebasePresenter;
    }
}
