/*
 * Base data binding for one settings row. It exposes the row's icon, container layout and spinner,
 * and keeps the current IntSettingItem that subclasses read when they rebind.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.currency.ui.SettingsViewModel;

public abstract class SettingsItemBaseBinding extends ViewDataBinding {

    public final ImageView icon;

    public final RelativeLayout container;

    public final Spinner spinner;

    @Nullable
    protected SettingsViewModel.IntSettingItem item;

    protected SettingsItemBaseBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount,
                                      ImageView icon, RelativeLayout layout, Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = layout;
        this.spinner = spinner;
    }

    public abstract void setItem(@Nullable SettingsViewModel.IntSettingItem item);

}
