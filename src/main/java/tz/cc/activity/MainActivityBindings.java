package tz.cc.activity;

import app.viewmodel.factory.ProductViewModelFactory;

public final class MainActivityBindings {
    /**
     * Only stores the factory on the activity. No view is touched.
     */
    public static void setDrawer(MainActivity v, ProductViewModelFactory model) {
		v.viewModelFactory = model;
    }
}
