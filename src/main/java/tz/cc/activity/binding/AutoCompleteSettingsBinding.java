/*
 * Data binding for a layout that holds an autocomplete view and an overlay inside a RelativeLayout
 * container. It binds no variable expressions, so a rebind only clears the dirty flags.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.currency.ui.SettingsViewModel;
import tz.cc.activity.R;

public class AutoCompleteSettingsBinding extends AutoCompleteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array from mapBindings: slot 0 is the root, 1 the overlay, 2
     * the autocomplete view. The 3 passed to mapBindings is that slot count.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoCompleteSettingsOverlay, 1);
        sViewsWithIds.put(R.id.autoCompleteSettings, 2);
    }

    public AutoCompleteSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(SettingsViewModel.CurrencyListSettings model) {

    }

    private AutoCompleteSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on that slot order, with bindings[2] passed to the superclass ahead of
        // bindings[1].
        super(bindingComponent, root, 0, (tz.cc.views.AutoCompleteTextViewIME) bindings[2]
            , (tz.cc.views.AutoCompleteTextViewIME) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.container.setTag(null);

        setRootTag(root);
        // Field initializers run after super returns, so mDirtyFlags is already -1 here.
        // invalidateAll replaces it with 0x2, leaving a rebind pending.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
