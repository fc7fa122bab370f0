/*
 * Two-way binding for a settings row with an on/off Switch. executeBindings pushes the
 * BooleanSettingItem's label, enabled state and position into the views, and checkedListener
 * writes the Switch's state back through setEnabled. setViewModel marks bit 0x1 and invalidateAll
 * marks 0x2. Both fall in the 0x3 mask that refreshes the views, while only 0x2 installs the
 * change listener on the Switch.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.R;

public class SwitchItemBinding extends tz.cc.activity.binding.SwitchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The container found by this id is slot 4; the icon is slot 1, the title 2, the Switch 3
        // and the root LinearLayout 0.
        sViewsWithIds.put(R.id.layoutSettingsItem, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    // writes the switch state back into the view model
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the viewModel field when the change happens, so the write goes to whichever
            // model was set last. With no model, the new state stays only on the Switch.
            boolean toggleChecked = SwitchItemBinding.this.toggle.isChecked();
            app.currency.ui.SettingsViewModel.BooleanSettingItem viewModel = SwitchItemBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setEnabled(Boolean.valueOf(toggleChecked));
            }
        }
    };

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (Switch) bindings[3]
        );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // The initializer sets every bit, and invalidateAll then leaves only 0x2, so the first
        // rebind both fills the views and attaches checkedListener.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets only 0x1, so a new model refreshes the views while the listener attached in the first
     * rebind stays in place.
     */
    @Override
    public void setViewModel(app.currency.ui.SettingsViewModel.BooleanSettingItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsEnabled = null;
        app.currency.ui.SettingsViewModel.BooleanSettingItem viewModel = this.viewModel;
        java.lang.String viewModelLabel = null;
        int viewModelPosition = 0;
        boolean androidxDatabindingValuesSafeUnboxViewModelIsEnabled = false;
        boolean intViewModelPositionViewGoneViewVisible = false;
        int intViewModelPositionViewGoneViewVisibleViewVisibleViewGone = 0;

        // A null model gives a null label, an unchecked Switch through safeUnbox, and position 0,
        // which hides the icon.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.isEnabled()
                    viewModelIsEnabled = viewModel.isEnabled();
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }


                // read safeUnbox(viewModel.isEnabled())
                androidxDatabindingValuesSafeUnboxViewModelIsEnabled = ViewDataBinding.safeUnbox(viewModelIsEnabled);


                // read viewModel.position > 0
                intViewModelPositionViewGoneViewVisible = (viewModelPosition) > (0);
            // Example: a position of 3 is greater than 0, so the icon is VISIBLE; a position of 0
            // or a negative value hides it.
            if((dirtyFlags & 0x3L) != 0) {
                if(intViewModelPositionViewGoneViewVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.position > 0 ? View.VISIBLE : View.GONE
                intViewModelPositionViewGoneViewVisibleViewVisibleViewGone = ((intViewModelPositionViewGoneViewVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                    this.icon.setVisibility(intViewModelPositionViewGoneViewVisibleViewVisibleViewGone);

            // The same position value is also handed to setImageResourceSafe, after the visibility
            // has been set.
            tz.cc.activity.adapter.CurrencyInputFormatter.setImageResourceSafe(this.icon, viewModelPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
            // On the first rebind the checked state is applied before the listener is attached, so
            // that initial value is not written back into the model. setChecked also does nothing
            // when the Switch already has that state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, androidxDatabindingValuesSafeUnboxViewModelIsEnabled);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The first argument is null, so no plain OnCheckedChangeListener is set and only
            // checkedListener is told of changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, null, checkedListener);
        }
    }
}
