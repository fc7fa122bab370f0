/*
 * Base binding for a layout with a banner AdView, a RecyclerView and an empty-state TextView. The
 * constructor only stores the three views it is given, and subclasses implement setViewModel,
 * which is where the protected viewModel field can be assigned.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import app.currency.ui.SettingsViewModel;

public abstract class AbstractAdListBinding extends ViewDataBinding {

    public final AdView adView;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    protected SettingsViewModel viewModel;

    protected AbstractAdListBinding(Object bindingComponent, View root, int localFieldCount, AdView adView, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(SettingsViewModel model);

}
