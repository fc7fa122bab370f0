/*
 * Abstract binding base for a toggle row with an icon, a RelativeLayout container and a Switch,
 * bound to a BooleanSettingItem. A subclass implements setViewModel and reads the protected
 * viewModel field when it rebinds, including from its inverse-binding callback.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView icon;
  public final android.widget.RelativeLayout container;
  public final Switch toggle;
  // variables
  protected app.currency.ui.SettingsViewModel.BooleanSettingItem viewModel;

  protected SwitchBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView icon, android.widget.RelativeLayout container, Switch toggle) {
    super(bindingComponent, root, localFieldCount);
      this.icon = icon;
      this.container = container;
      this.toggle = toggle;
  }

  public abstract void setViewModel(
      app.currency.ui.SettingsViewModel.BooleanSettingItem viewModel);
}
