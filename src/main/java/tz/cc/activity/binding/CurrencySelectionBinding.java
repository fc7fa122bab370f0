/*
 * Abstract data-binding base for a currency selection row with edit and select buttons, an icon, a
 * container and two texts. It keeps three bound inputs: a CurrencyItem listener, a
 * CurrencySelectionAdapter view model and a SectionState item. A subclass sets these through the
 * three abstract setters and reads them in executeBindings.
 */
package tz.cc.activity.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CurrencySelectionBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageButton editButton;
  public final android.widget.ImageView icon;
  public final android.widget.ImageButton selectButton;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  // variables
  protected app.ui.currencyitem.CurrencyItem listener;
  protected tz.cc.activity.adapter.CurrencySelectionAdapter viewModel;
  protected tz.cc.data.model.SectionState item;

  /**
   * Assigns the six views in the order in which the subclass passes them from its mapped binding
   * array.
   */
  protected CurrencySelectionBinding(Object bindingComponent, View root,
      int localFieldCount, android.widget.ImageButton editButton, android.widget.ImageView icon,
      android.widget.ImageButton selectButton, android.widget.LinearLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
      this.editButton = editButton;
      this.icon = icon;
      this.selectButton = selectButton;
      this.container = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
  }

  public abstract void setListener(app.ui.currencyitem.CurrencyItem listener);

  public abstract void setViewModel(tz.cc.activity.adapter.CurrencySelectionAdapter viewModel);

  public abstract void setItem(tz.cc.data.model.SectionState item);
}
