package tz.cc.fragments;

import app.viewmodel.factory.ItemViewModelFactory;

/**
 * Writes SettingsFragment's package-private viewModelFactory field from outside the class.
 */
public final class SettingsFragmentSetter {

  public static void setViewModelFactory(SettingsFragment fragment, ItemViewModelFactory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }
}
