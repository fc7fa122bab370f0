/*
 * Injects a view-model factory by assigning it directly to the activity's viewModelFactory field.
 */
package tz.cc.activity;

import app.viewmodel.factory.ProductViewModelFactory;

public final class MainActivityBindings {
    public static void setViewModelFactory(MainActivity activity, ProductViewModelFactory viewModelFactory) {
		activity.viewModelFactory = viewModelFactory;
    }
}
