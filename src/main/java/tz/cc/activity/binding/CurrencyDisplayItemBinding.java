/*
 * Concrete binding for the currency display row. setSelected and setItem store their value, mark a
 * dirty bit and request a rebind, and executeBindings later pushes the item's name, code and flag
 * value and the selected visibility into the views. Dirty bits 0x1 (selected), 0x2 (item) and 0x4
 * (full invalidation) let each rebind touch only the views whose inputs changed. A synchronized
 * swap hands the pending bits to a single executeBindings call.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.R;

public class CurrencyDisplayItemBinding extends tz.cc.activity.binding.CurrencyDisplayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings stores the view carrying this id in slot 4 of its five-slot array.
        sViewsWithIds.put(R.id.layoutImgHeader_CurrencyDisplay, 4);
    }
    // views
    private final android.widget.RelativeLayout root;

    public CurrencyDisplayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CurrencyDisplayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 icon, 4 container, 3 title and 2 subtitle; slot 0 is the root
        // RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate the bound views, now that each view is
        // held in a field.
        this.icon.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags starts at all ones and
        // invalidateAll then replaces that with 0x4, the full-rebind bit.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets only bit 0x1, so the next executeBindings updates the icon's visibility but leaves the
     * texts and the flag image alone.
     */
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setItem(app.data.store.RankedEntry Item) {
        this.item = Item;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Takes and clears the pending bits under the lock, so a setter called during the run queues a
     * fresh rebind instead of being lost. Example: after setItem alone, dirtyFlags is 0x2, which
     * passes the 0x6 tests but fails 0x5, so only the icon image and the texts are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        app.data.store.RankedEntry item = this.item;
        java.lang.String itemCode = null;
        java.lang.Integer itemCount = null;
        int intItemCount = 0;
        java.lang.String itemName = null;
        int intViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null item leaves itemCount null. safeUnbox turns it into 0, which is what
                // setImageResourceSafe then receives.
                if (item != null) {
                    // read item.code
                    itemCode = item.getCode();
                    // read item.count, the flag icon
                    itemCount = item.getCount();
                    // read item.name
                    itemName = item.getName();
                }


                // read safeUnbox(item.count)
                intItemCount = ViewDataBinding.safeUnbox(itemCount);
        }
        // A true selected gives VISIBLE and false gives GONE. A full rebind before setSelected is
        // ever called hides the icon, because the field defaults to false.
        if ((dirtyFlags & 0x5L) != 0) {


            // read selected ? View.VISIBLE : View.GONE
            intViewVisibleViewGone = ((selected) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            tz.cc.activity.adapter.CurrencyInputFormatter.setImageResourceSafe(this.icon, intItemCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemCode);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.icon.setVisibility(intViewVisibleViewGone);
        }
    }
}
