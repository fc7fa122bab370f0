/*
 * Binds the manual exchange-rate form to a ManualRateViewModel. setViewModel registers the model
 * as local field 0 and marks it dirty, and model property changes set low bits in
 * onChangeViewModel. executeBindings snapshots those bits, reads only the affected values and
 * writes the label, the rate input text and the reset button visibility. The three buttons get
 * their listeners on the full-rebind pass. Each listener's id routes taps through onItemClick to
 * save, reset or delete on the current model.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.currency.ui.BR;
import app.currency.ui.ManualRateViewModel;
import tz.cc.activity.R;
import tz.cc.activity.click.PositionClickListener;
import util.format.RateFormats;

public class ManualRateInputBinding extends AbstractManualRateBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * inputManualRate has an id but no bound value; mapBindings puts it in slot 6, which becomes
     * inputLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputManualRate, 6);
    }

    /**
     * Dirty bits, guarded by synchronized(this). 0x1 means model or all; 0x2, 0x4, 0x8 and 0x10
     * stand for one property id each; 0x20 is the full rebind. Bits 0x40 to 0x800 are set only
     * inside executeBindings. The all-ones start keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.ScrollView rootLayout;
    /**
     * Created once in the constructor and attached on the full-rebind pass; each calls back into
     * onItemClick with its own id.
     */
    private final android.view.View.OnClickListener resetClickListener;
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener saveClickListener;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ManualRateInputBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots, 0 to 6, from the layout under root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ManualRateInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow the parameter order: saveButton is slot 3, resetButton is
        // slot 4 and deleteButton is slot 5.
        super(bindingComponent, root, 1, (com.google.android.material.textfield.TextInputLayout) bindings[6], (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[5], (com.google.android.material.button.MaterialButton) bindings[4], (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.TextView) bindings[1]);
        this.saveButton.setTag(null);
        this.deleteButton.setTag(null);
        this.resetButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // listeners
        this.resetClickListener = new PositionClickListener(this, 2);
        this.deleteClickListener = new PositionClickListener(this, 3);
        this.saveClickListener = new PositionClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and it is the only bit that attaches the three button
            // listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ManualRateViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the model's property ids to dirty flag bits
    private boolean onChangeViewModel(ManualRateViewModel viewModel, int fieldId) {
        // Each known property id sets one bit and returns true to schedule a rebind; unknown ids
        // return false. For example, a rateValue change sets 0x8, which matches only the 0x29
        // mask, so only the input text is refreshed.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.rateValue) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ManualRateViewModel model) {
        // Registration routes the model's property changes into onFieldChange. Bit 0x1 is in all
        // three value masks, so the label, the rate and the reset button are all rebound for the
        // new model.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means changes made during this pass set
            // fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualRateViewModel viewModel = this.viewModel;
        boolean rateValueEndsWithZeros = false;
        String labelTextValue = null;
        double viewModelRateValue = 0.0;
        String rateValueString = null;
        boolean rateValueStartsWithZero = false;
        int resetButtonVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The label is refreshed on 0x27, meaning a model change, a full rebind, or property
            // ids 12 or 21. With no model, both codes are null and still go into the format
            // string.
            if ((dirtyFlags & 0x27L) != 0) {
                String viewModelFromCode = null;
                String viewModelToCode = null;
                if (viewModel != null) {
                    viewModelFromCode = viewModel.getFromCode();
                    viewModelToCode = viewModel.getToCode();
                }
                labelTextValue = java.lang.String.format(labelText.getResources().getString(R.string.manualRateInput), viewModelFromCode, viewModelToCode);
            }
            // The rate is refreshed on 0x29, meaning a model change, a full rebind or rateValue.
            // With no model, 0.0 is formatted.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelRateValue = viewModel.getRateValue();
                }
                rateValueString = RateFormats.rateFormat.format(viewModelRateValue);
                if (rateValueString != null) {
                    rateValueStartsWithZero = rateValueString.startsWith("0");
                }
                // Only a string starting with "0" gets bit 0x800, which is the precondition for
                // the "0000" suffix test below.
                if (rateValueStartsWithZero) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                boolean viewModelManualRateSet = false;
                if (viewModel != null) {
                    viewModelManualRateSet = viewModel.isManualRateSet();
                }
                if (viewModelManualRateSet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                // The reset button is shown only once a manual rate is set.
                resetButtonVisibility = viewModelManualRateSet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The suffix test runs only on strings that start with "0". For example, "0.0000" passes
        // both tests and is replaced by the preciseRateFormat text, while "1.0000" keeps the
        // default format.
        boolean endsWithZeros = (dirtyFlags & 0x800L) != 0L && rateValueString != null ? rateValueString.endsWith("0000") : false;
        if ((dirtyFlags & 0x29L) != 0) {
            if (rateValueStartsWithZero) {
                rateValueEndsWithZeros = endsWithZeros;
            }
            if (rateValueEndsWithZeros) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        // A rate that shows only zeros in the default format is shown with the precise one
        String rateValueStringFormat = (dirtyFlags & 0x200L) != 0L ? RateFormats.preciseRateFormat.format(viewModelRateValue) : null;
        long rateFlags = dirtyFlags & 0x29L;
        // shownRate stays null when no rate bit is set, and inputField is written only under that
        // same mask.
        String shownRate = rateFlags != 0L ? (rateValueEndsWithZeros ? rateValueStringFormat : rateValueString) : null;
        if ((dirtyFlags & 0x20L) != 0) {
            saveButton.setOnClickListener(saveClickListener);
            deleteButton.setOnClickListener(deleteClickListener);
            resetButton.setOnClickListener(resetClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            resetButton.setVisibility(resetButtonVisibility);
        }
        if (rateFlags != 0L) {
            TextViewBindingAdapter.setText(this.inputField, shownRate);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            TextViewBindingAdapter.setText(labelText, labelTextValue);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Cases match the ids given to the PositionClickListeners in the constructor. With no
        // model set, a tap does nothing, and any other id is ignored.
        switch(position) {
            case 2: {
                ManualRateViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetRate();
                }
                break;
            }
            case 3: {
                ManualRateViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.deleteRate();
                }
                break;
            }
            case 1: {
                ManualRateViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.saveRate();
                }
                break;
            }
        }
    }

}
