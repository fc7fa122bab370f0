/*
 * Binds the navigation drawer layout. mapBindings fills a two-slot array with the root
 * DrawerLayout at slot 0 and the view with id nav_view at slot 1, and both are handed to
 * AbstractDrawerBinding. It tracks dirty flags like the other bindings, but setViewModel stores
 * nothing and executeBindings only clears the flags, so no view is updated from a
 * PremiumViewModel.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.currency.ui.PremiumViewModel;

public class DrawerBinding extends AbstractDrawerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(tz.cc.activity.R.id.nav_view, 1);
    }

    public DrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            );
        this.drawer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. hasPendingBindings reports true until executeBindings sets
            // the flags back to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemFieldChange((PremiumViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemFieldChange(PremiumViewModel Item, int fieldId) {
        switch (fieldId) {
            // A change reported with field id 0 sets bit 0x1 and returns true, so it counts as
            // handled. Other ids are ignored.
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PremiumViewModel ModelView) {
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
