/*
 * Base binding for a drawer layout. It exposes the root DrawerLayout and its NavigationView as
 * public fields, which a subclass constructor fills from its mapped views, and leaves setViewModel
 * for the subclass to define.
 */
package tz.cc.activity.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.currency.ui.PremiumViewModel;

public abstract class AbstractDrawerBinding extends ViewDataBinding {
    public final androidx.drawerlayout.widget.DrawerLayout drawer;
    public final com.google.android.material.navigation.NavigationView navView;

    protected AbstractDrawerBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , androidx.drawerlayout.widget.DrawerLayout drawer
        , com.google.android.material.navigation.NavigationView navView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawer = drawer;
        this.navView = navView;
    }
    public abstract void setViewModel(PremiumViewModel ModelView);

}
