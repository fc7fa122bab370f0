/*
 * Abstract data-binding base for a layout with two AutoCompleteTextViewIME views and a
 * RelativeLayout container. A subclass receives the views from the inflated layout through the
 * constructor and must implement setViewModel to bind a CurrencyListSettings object.
 */
package tz.cc.activity.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AutoCompleteBinding extends ViewDataBinding {
  // views
  public final tz.cc.views.AutoCompleteTextViewIME autoCompleteSettings;
  public final tz.cc.views.AutoCompleteTextViewIME autoCompleteSettingsOverlay;
  public final android.widget.RelativeLayout container;

  /**
   * Stores the view references after the ViewDataBinding constructor has run; localFieldCount is
   * the number of observable slots the subclass will register.
   */
  protected AutoCompleteBinding(Object bindingComponent, View root,
      int localFieldCount, tz.cc.views.AutoCompleteTextViewIME autoCompleteSettings,
      tz.cc.views.AutoCompleteTextViewIME autoCompleteSettingsOverlay, android.widget.RelativeLayout container) {
    super(bindingComponent, root, localFieldCount);
      this.autoCompleteSettings = autoCompleteSettings;
      this.autoCompleteSettingsOverlay = autoCompleteSettingsOverlay;
      this.container = container;
  }

  public abstract void setViewModel(
      app.currency.ui.SettingsViewModel.CurrencyListSettings viewModel);
}
