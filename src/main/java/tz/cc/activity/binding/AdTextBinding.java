/*
 * Base binding that exposes an ad view and three text views, filled in by a subclass constructor.
 * It also holds the AboutViewModel that a subclass's setItem stores and its binding pass reads.
 * AboutBinding extends it and passes these views from fixed slots of its mapped bindings.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.currency.ui.AboutViewModel;

public abstract class AdTextBinding extends ViewDataBinding {
    public final com.google.android.gms.ads.AdView adView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    protected AboutViewModel item;

    protected AdTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
    public abstract void setItem(AboutViewModel item);
}
