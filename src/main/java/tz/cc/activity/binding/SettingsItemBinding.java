/*
 * Binds a settings row to an IntSettingItem. setItem stores the item and marks it dirty, and
 * executeBindings later writes the item's label into the text view and uses its value as the icon
 * resource, hiding the icon when that value is not positive. Dirty bits are read and cleared under
 * the object lock, and views are touched only in executeBindings.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.currency.ui.SettingsViewModel;
import tz.cc.activity.R;
import tz.cc.activity.adapter.CurrencyInputFormatter;

public class SettingsItemBinding extends SettingsItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 and 4 are found by id. Slots 1 (icon) and 2 (label text) are found by their
     * binding tags, and slot 0 is the root LinearLayout, for 5 slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSettingsItem, 3);
        sViewsWithIds.put(R.id.spinnerSettings, 4);
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable SettingsViewModel.IntSettingItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x1 marks an item change. notifyPropertyChanged then tells this binding's
            // listeners about it before a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full invalidation; both bits fall inside the 0x3 mask that
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Spinner) bindings[4]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so a rebind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final LinearLayout mboundView0;
    @Nullable
    private final TextView mboundView2;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A setItem arriving while views
            // are being updated sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        int iconVisibility = 0;
        int itemIconResource = 0;
        app.currency.ui.SettingsViewModel.IntSettingItem item = this.item;

        // Example: an item with value 0, or no item at all, leaves the resource at 0, so the icon
        // is GONE. A positive value makes the icon VISIBLE and is also used as its image resource.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.value, used as the icon resource
                    itemIconResource = item.getValue();
                }

                    // read (item.value > 0)
                boolean isIconVisible = (itemIconResource > 0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isIconVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read (item.value > 0) ? View.VISIBLE : View.GONE
                iconVisibility = (isIconVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setVisibility(iconVisibility);
            // Receives 0 whenever the item is null or its value is not positive, the same case in
            // which the icon was just set to GONE.
            CurrencyInputFormatter.setImageResourceSafe(this.icon, itemIconResource);
            TextViewBindingAdapter.setText(this.mboundView2, itemLabel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
