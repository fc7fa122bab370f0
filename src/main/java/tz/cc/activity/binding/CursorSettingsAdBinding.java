/*
 * Binding for a settings list layout with an ad banner; it shows or hides the AdView according to
 * the SettingsViewModel. setViewModel registers the model as observable slot 0, so the model's own
 * change notifications arrive in onFieldChange and mark dirty bits alongside the setter's bit.
 * executeBindings then combines persistent and premiumActive into a single visibility for the
 * banner.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.R;

public class CursorSettingsAdBinding extends tz.cc.activity.binding.AbstractAdListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header text view and the RecyclerView are found by these ids in slots 2 and 3. The
        // AdView is slot 1 and the root is slot 0.
        sViewsWithIds.put(R.id.viewSettingsSmallHeader, 2);
        sViewsWithIds.put(R.id.rvLayoutCurs, 3);
    }
    // views
    private final android.widget.RelativeLayout root;

    public CursorSettingsAdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CursorSettingsAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because exactly one observable, the view model, is registered, in
        // slot 0.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.adView.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(app.currency.ui.SettingsViewModel ViewModel) {
        // Registering first moves the observer from any previous model to this one before the
        // field changes. Notifications from an old model then no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.currency.ui.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is the whole object, 16 and 17 are single bindable properties
    private boolean onChangeViewModel(app.currency.ui.SettingsViewModel ViewModel, int fieldId) {
        // Each accepted fieldId sets a different bit, but all of them fall inside the 0xf mask, so
        // any of them recomputes the banner visibility. Returning true asks the library to
        // schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.currency.ui.SettingsViewModel viewModel = this.viewModel;
        boolean viewModelPersistent = false;
        boolean intViewModelPremiumActiveViewGoneViewVisible = false;
        int intViewModelPremiumActiveViewGoneViewVisibleViewVisibleViewGone = 0;

        // A null model reads as persistent false and premiumActive false, which leaves the banner
        // VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.persistent
                    viewModelPersistent = viewModel.isPersistent();
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelPersistent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // premiumActive is read only when persistent was false (bit 0x40), so it is never queried
        // for a persistent model.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.premiumActive
                    intViewModelPremiumActiveViewGoneViewVisible = viewModel.isPremiumActive();
                }
        }
        // Example: persistent false with premiumActive true gives GONE, and both false gives
        // VISIBLE. Persistent true gives GONE without premiumActive being read.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.persistent ? true : viewModel.premiumActive
                intViewModelPremiumActiveViewGoneViewVisibleViewVisibleViewGone = ((viewModelPersistent) ? true : intViewModelPremiumActiveViewGoneViewVisible) ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelPersistent ? true : intViewModelPremiumActiveViewGoneViewVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.adView.setVisibility(intViewModelPremiumActiveViewGoneViewVisibleViewVisibleViewGone);
        }
    }
}
