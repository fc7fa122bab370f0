/*
 * Base binding for a manual exchange-rate form with a labelled text input and save, delete and
 * reset buttons. The constructor stores the given views in the public final fields, and subclasses
 * implement setViewModel to attach a ManualRateViewModel.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.currency.ui.ManualRateViewModel;

public abstract class AbstractManualRateBinding extends ViewDataBinding {

    public final TextInputLayout inputLayout;
    public final MaterialButton saveButton;
    public final MaterialButton deleteButton;
    public final MaterialButton resetButton;
    public final TextInputEditText inputField;
    public final TextView labelText;
    /**
     * Nothing here sets this field. ManualRateInputBinding assigns it in setViewModel and reads it
     * both while binding and on each button tap; there, null means no model, and every action is
     * skipped.
     */
    protected ManualRateViewModel viewModel;

    protected AbstractManualRateBinding(Object bindingComponent, View root, int localFieldCount, TextInputLayout inputLayout, MaterialButton saveButton, MaterialButton deleteButton, MaterialButton resetButton, TextInputEditText inputField, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.inputLayout = inputLayout;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.resetButton = resetButton;
        this.inputField = inputField;
        this.labelText = labelText;
    }

    public abstract void setViewModel(ManualRateViewModel model);

}
