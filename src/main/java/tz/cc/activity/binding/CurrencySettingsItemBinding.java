/*
 * Concrete binding for a settings row that shows a DatedRate's name and formatted date in two text
 * views. It reads the item field inherited from RelativeRootBinding when a rebind runs.
 * invalidateAll sets bit 0x2, which the 0x3 mask in executeBindings accepts.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.R;

public class CurrencySettingsItemBinding extends tz.cc.activity.binding.RelativeRootBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is the RelativeLayout handed to the base class as itemLayout. Slot 0 is the
        // inflated root view, kept as rootLayout.
        sViewsWithIds.put(R.id.layoutSettingsCurrenciesItem, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView nameText;
    private final android.widget.TextView dateText;

    public CurrencySettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 is the name text and slot 2 the date text; both are held privately rather than
     * exposed by the base class.
     */
    private CurrencySettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        setRootTag(root);
        // The field initializer sets every bit first; invalidateAll then reduces the pending set
        // to 0x2 and asks for the first rebind.
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false because nothing is registered for observation, so a change to the item is seen
     * only when another rebind runs.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read from the field at rebind time, not captured at the moment it was
        // assigned.
        tz.cc.data.model.DatedRate item = this.item;
        java.lang.String itemName = null;
        java.lang.String itemFormattedDate = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, so both text views are given null text.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.formattedDate
                    itemFormattedDate = item.getFormattedDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemFormattedDate);
        }
    }
}
