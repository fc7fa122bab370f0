/*
 * Abstract data-binding base for a currency display row. It holds the icon, the container and two
 * text views, plus the selected flag and the RankedEntry item that a subclass reads whenever it
 * rebinds.
 */
package tz.cc.activity.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CurrencyDisplayBinding extends ViewDataBinding {
  // views
  public final android.widget.ImageView icon;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;
  // variables
  protected boolean selected;
  /**
   * Subclass setters write these fields before they request a rebind, and executeBindings reads
   * the fields rather than any arguments.
   */
  protected app.data.store.RankedEntry item;

  protected CurrencyDisplayBinding(Object bindingComponent, View root,
      int localFieldCount, android.widget.ImageView icon, android.widget.LinearLayout container,
      android.widget.TextView titleText, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
      this.icon = icon;
      this.container = container;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setItem(app.data.store.RankedEntry item);
}
