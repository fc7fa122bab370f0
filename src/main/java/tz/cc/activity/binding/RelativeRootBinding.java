/*
 * Abstract binding base holding one RelativeLayout, itemLayout, and a DatedRate item that a
 * subclass such as CurrencySettingsItemBinding reads when it rebinds.
 */
package tz.cc.activity.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeRootBinding extends ViewDataBinding {
  // views
  public final android.widget.RelativeLayout itemLayout;
  // variables
  protected tz.cc.data.model.DatedRate item;

  protected RelativeRootBinding(Object bindingComponent, View rootView,
      int localFieldCount, android.widget.RelativeLayout itemLayout) {
    super(bindingComponent, rootView, localFieldCount);
      this.itemLayout = itemLayout;
  }
}
