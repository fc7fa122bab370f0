/*
 * Binds a currency-conversion screen to an observable CurrencyConverterViewModel held in the
 * inherited item field. setModel registers the model and marks it dirty. Each model property
 * change sets one low bit in onChangeViewModel. executeBindings then snapshots and clears those
 * bits, reads from the model only the values whose masks match, and writes only the views those
 * values feed. Bits above 0xffff are set inside executeBindings to record which branch a value
 * took, and later steps use them to pick formats, strings and ad visibility. Edits in valueInput
 * flow back through valueChangedListener.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import java.text.DecimalFormat;

import app.currency.ui.BR;
import app.currency.ui.CurrencyConverterViewModel;
import tz.cc.activity.R;
import tz.cc.activity.adapter.CurrencyInputFormatter;
import util.format.RateFormats;

public class ExchangeRateDetailBinding extends CurrencySearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound value. mapBindings places them in slots 13 to 17, so the
     * constructor can hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutFocus, 13);
        sViewsWithIds.put(R.id.layoutAll, 14);
        sViewsWithIds.put(R.id.layoutSpinner, 15);
        sViewsWithIds.put(R.id.layoutSwitch, 16);
        sViewsWithIds.put(R.id.layoutValuePlusMinus, 17);
    }

    /**
     * Root FrameLayout from slot 0; it is used only to clear its tag in the constructor.
     */
    private final FrameLayout rootLayout;
    /**
     * Two-way path: when the user edits valueInput, its raw text is passed back to the model. If
     * no model is set, the edit is dropped.
     */
    private InverseBindingListener valueChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = CurrencyInputFormatter.getRawText(valueInput);
            // Pass the edited value back to the model
            CurrencyConverterViewModel item = ExchangeRateDetailBinding.this.item;
            if (item != null) {
                item.onValueChanged(value);
            }
        }
    };
    // View Listeners
    private EditManualClickListener editManualClickListener;
    /**
     * Both click listeners are created on the first pass that needs them and then reused; later
     * passes only swap the model inside them through setValue.
     */
    private SwitchClickListener switchClickListener;
    /**
     * Pending-update bits, guarded by synchronized(this). The value starts as all ones, so
     * hasPendingBindings is true before the first pass; the constructor's invalidateAll then
     * narrows it to 0x8000. Bits 0x1 to 0x4000 come from model property changes, 0x8000 is the
     * full rebind, and higher bits are only set locally inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public ExchangeRateDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 18-entry array, slots 0 to 17, from the layout under root, and the
        // private constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ExchangeRateDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 12 hold the bound views, and 13 to 17 hold the id-only layouts from
        // sViewsWithIds. Each slot is cast to the type the superclass constructor expects, in that
        // constructor's parameter order rather than slot order.
        super(bindingComponent, root, 1, (com.google.android.gms.ads.AdView) bindings[12], (tz.cc.views.AutoCompleteTextViewIME) bindings[1], (tz.cc.views.AutoCompleteTextViewIME) bindings[4], (android.widget.ImageButton) bindings[9], (android.widget.ImageButton) bindings[3], (android.widget.LinearLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[15], (android.widget.RelativeLayout) bindings[16], (android.widget.RelativeLayout) bindings[17], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.EditText) bindings[6], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[10]);
        this.adView.setTag(null);
        this.searchField.setTag(null);
        this.secondarySearchField.setTag(null);
        this.editManualButton.setTag(null);
        this.switchButton.setTag(null);
        this.constraintLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        this.resultsView.setTag(null);
        this.valueInput.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        // setRootTag links root to this binding. The invalidateAll that follows schedules the
        // first full pass, which is also the pass that attaches valueChangedListener.
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel. The superclass was given a local
        // field count of 1, so any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CurrencyConverterViewModel) object, fieldId);
        }
        return false;
    }

    // Maps the model's property ids to dirty flag bits
    private boolean onChangeViewModel(CurrencyConverterViewModel item, int fieldId) {
        // Each recognised property id ORs in one bit and returns true so a rebind is scheduled; an
        // unknown id returns false. _all sets 0x1, which appears in every view mask except the
        // 0x8000-only one. For example, a rate change sets 0x100, which matches only the 0x8309
        // mask, so only the subtitle rate text is redrawn.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.fromFieldShown) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.toFieldShown) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.currencyFromItem) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.value) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.valueLength) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.showInfoButton) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.rate) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.currencyToItem) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.editable) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.conversion) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.convertedValue) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from the all-ones start until executeBindings clears its snapshot, and
            // again whenever a change or invalidateAll sets a bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000, the full-rebind bit. It is also the only bit that attaches the
            // value-changed listener to valueInput.
            dirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    public void setModel(CurrencyConverterViewModel model) {
        // Registering as local field 0 is what routes the model's property changes into
        // onFieldChange. Bit 0x1 then makes the next pass read every value from the new model.
        // With null, all reads are skipped and defaults are bound, such as a 0.0 rate, a GONE edit
        // button and null click listeners.
        updateRegistration(0, model);
        this.item = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CurrencyConverterViewModel viewModel = this.item;
        double exchangeRate = 0.0;
        String currencyFromCode = null;
        String currencyToCode = null;
        String exchangeRateString = null;
        boolean exchangeRateStartsWithZero = false;
        EditManualClickListener editManualListener = null;
        boolean manualRateEnabled = false;
        int editManualButtonVisibility = 0;
        int searchFieldVisibility = 0;
        int listViewVisibility = 0;
        boolean offline = false;
        SwitchClickListener switchListener = null;
        View.OnClickListener textClickListener = null;
        boolean manualRate = false;
        boolean hintHighlighted = false;
        int secondarySearchFieldVisibility = 0;
        int resultsViewVisibility = 0;
        int valueLength = 0;
        double convertedValue = 0.0;
        boolean hasConvertedValue = false;
        int noSelection = 0;
        String valueString = null;

        // The low 16 bits are triggers. Each block below reads only the model values its mask
        // needs and stores each boolean outcome as a high bit, and the steps after this block test
        // those high bits.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // Rate and currency codes are refreshed on rate, from-item, to-item, model or full
            // changes. With no model the rate stays 0.0 and the codes stay null, yet the rate is
            // still formatted with getFormat(4).
            if ((dirtyFlags & 0x8309L) != 0L) {
                if (viewModel != null) {
                    exchangeRate = viewModel.getExchangeRate();
                    currencyFromCode = viewModel.getCurrencyFromCode();
                    currencyToCode = viewModel.getCurrencyToCode();
                }
                exchangeRateString = RateFormats.getFormat(4).format(exchangeRate);
                if (exchangeRateString != null) {
                    exchangeRateStartsWithZero = exchangeRateString.startsWith("0");
                }
                // Only a rate string starting with "0" gets bit 0x2000000000, which allows the
                // endsWith("0000") test later. A string such as "12.5000" skips that test and is
                // shown as is.
                if (exchangeRateStartsWithZero) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x8081L) != 0L) {
                if (viewModel != null) {
                    EditManualClickListener listener = editManualClickListener;
                    if (listener == null) {
                        listener = new EditManualClickListener();
                        editManualClickListener = listener;
                    }
                    // setValue returns null when the model is null, so the constraintLayout click
                    // handler becomes null too.
                    editManualListener = listener.setValue(viewModel);
                    manualRateEnabled = viewModel.isManualRateEnabled();
                }
                dirtyFlags |= manualRateEnabled ? 0x2000000L : 0x1000000L;
                // When manual rate editing is enabled, editManualButton is shown and
                // constraintLayout becomes focusable and clickable. Otherwise all three are off.
                editManualButtonVisibility = manualRateEnabled ? View.VISIBLE : View.GONE;
            }
            // Exactly one of searchField and listView is visible at a time; with no model,
            // searchField is the one shown.
            if ((dirtyFlags & 0x8003L) != 0L) {
                boolean fromFieldShown = false;
                if (viewModel != null) {
                    fromFieldShown = viewModel.isFromFieldShown();
                }
                if (fromFieldShown) {
                    dirtyFlags |= 0x80000L | 0x800000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x400000L;
                }
                listViewVisibility = fromFieldShown ? View.VISIBLE : View.GONE;
                searchFieldVisibility = fromFieldShown ? View.GONE : View.VISIBLE;
            }
            // Offline state is refreshed on the bits for property ids 16 and 17 (0x2000 and
            // 0x4000), as well as model and full changes. Bit 0x10000000 marks online, the only
            // case in which isAdFree is read below.
            if ((dirtyFlags & 0xe001L) != 0L) {
                if (viewModel != null) {
                    offline = viewModel.isOffline();
                }
                if (offline) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Click targets are set only when a model exists. Otherwise they stay null, and the
            // apply step removes the listeners from switchButton and titleText.
            if ((dirtyFlags & 0x8001L) != 0L && viewModel != null) {
                SwitchClickListener listener = switchClickListener;
                if (listener == null) {
                    listener = new SwitchClickListener();
                    switchClickListener = listener;
                }
                switchListener = listener.setValue(viewModel);
                textClickListener = viewModel.getTextClickListener();
            }
            // manualRate is read on conversion (0x800) or editable (0x400) changes, but
            // hintHighlighted is assigned only when the 0x8401 mask matches. A conversion-only
            // change therefore rewrites the hint text but leaves its bold state as it was.
            if ((dirtyFlags & 0x8c01L) != 0L) {
                if (viewModel != null) {
                    manualRate = viewModel.isManualRate();
                }
                if ((dirtyFlags & 0x8401L) != 0L) {
                    dirtyFlags |= manualRate ? 0x800000000L : 0x400000000L;
                }
                // A rate that is not manual sets 0x4000000000, the only case in which the exchange
                // date string is read below.
                if (manualRate) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
                if ((dirtyFlags & 0x8401L) != 0L) {
                    hintHighlighted = manualRate;
                }
            }
            // Same swap on the target side: secondarySearchField and resultsView are never visible
            // together.
            if ((dirtyFlags & 0x8005L) != 0L) {
                boolean toFieldShown = false;
                if (viewModel != null) {
                    toFieldShown = viewModel.isToFieldShown();
                }
                if (toFieldShown) {
                    dirtyFlags |= 0x20000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x10000L | 0x4000000L;
                }
                resultsViewVisibility = toFieldShown ? View.VISIBLE : View.GONE;
                secondarySearchFieldVisibility = toFieldShown ? View.GONE : View.VISIBLE;
            }
            // valueLength, noSelection and valueString each have their own bit, so a single
            // property change moves only the cursor, only the selection or only the text.
            if ((dirtyFlags & 0x8021L) != 0L && viewModel != null) {
                valueLength = viewModel.getValueLength();
            }
            // The converted value is refreshed on convertedValue (0x1000), model or full changes.
            // With no model it stays 0.0; that differs from Double.MIN_VALUE, so it counts as
            // present and is formatted.
            if ((dirtyFlags & 0x9001L) != 0L) {
                if (viewModel != null) {
                    convertedValue = viewModel.getConvertedValue();
                }
                // Double.MIN_VALUE marks a missing converted value
                hasConvertedValue = convertedValue != Double.MIN_VALUE;
                if (hasConvertedValue) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x8041L) != 0L && viewModel != null) {
                noSelection = viewModel.getNoSelection();
            }
            if ((dirtyFlags & 0x8011L) != 0L && viewModel != null) {
                valueString = viewModel.getValueString();
            }
        }

        boolean adFree = false;
        // adFree is read only while online. While offline it stays false, and offline alone
        // already hides the ad.
        if ((dirtyFlags & 0x10000000L) != 0L && viewModel != null) {
            adFree = viewModel.isAdFree();
        }
        boolean exchangeRateEndsWithZeros = false;
        // The "0000" suffix is tested only on strings that start with "0". For example, "0.0000"
        // passes both tests, while "10.0000" fails the first.
        if ((dirtyFlags & 0x2000000000L) != 0L && exchangeRateString != null) {
            exchangeRateEndsWithZeros = exchangeRateString.endsWith("0000");
        }
        DecimalFormat format;
        String convertedValueText = null;
        // The converted value uses the model's fraction-digit count, or 0 with no model. If
        // getFormat returns null, the text stays null.
        if ((dirtyFlags & 0x200000000L) != 0L
                && (format = RateFormats.getFormat(viewModel != null ? viewModel.getNumberFractions() : 0)) != null) {
            convertedValueText = format.format(convertedValue);
        }
        // The date string for the hint is read only when the rate is not manual; in the manual
        // case it is replaced by a resource string below.
        String hintTextValue = (dirtyFlags & 0x4000000000L) != 0L && viewModel != null ? viewModel.getExchangeDateString() : null;
        int adViewVisibility = 0;
        if ((dirtyFlags & 0xe001L) != 0L) {
            // The ad is hidden while offline or when ads are turned off
            boolean hideAd = offline || adFree;
            dirtyFlags |= hideAd ? 0x200000L : 0x100000L;
            adViewVisibility = hideAd ? View.GONE : View.VISIBLE;
        }
        // With no converted value, titleText gets the possibleAdvertisment string instead of a
        // number.
        if ((dirtyFlags & 0x9001L) != 0L) {
            if (!hasConvertedValue) {
                convertedValueText = titleText.getResources().getString(R.string.possibleAdvertisment);
            }
        } else {
            convertedValueText = null;
        }
        // The eight-digit rate is chosen only when both the starts-with-"0" and the
        // ends-with-"0000" tests hold. Bit 0x80000000 then triggers the getFormat(8) string used
        // for the subtitle.
        if ((dirtyFlags & 0x8309L) != 0L) {
            if (!exchangeRateStartsWithZero) {
                exchangeRateEndsWithZeros = false;
            }
            if (exchangeRateEndsWithZeros) {
                dirtyFlags |= 0x80000000L;
            } else {
                dirtyFlags |= 0x40000000L;
            }
        } else {
            exchangeRateEndsWithZeros = false;
        }
        // A manual rate replaces the date hint with the manualRateText string. The hint text is
        // rebuilt on conversion, editable, model or full changes.
        long manualRateFlags = dirtyFlags & 0x8c01L;
        if (manualRateFlags != 0L) {
            if (manualRate) {
                hintTextValue = hintText.getResources().getString(R.string.manualRateText);
            }
        } else {
            hintTextValue = null;
        }
        // A rate that shows only zeros with four fraction digits is shown with eight
        String preciseExchangeRate = (dirtyFlags & 0x80000000L) != 0L ? RateFormats.getFormat(8).format(exchangeRate) : null;
        long exchangeRateFlags = dirtyFlags & 0x8309L;
        String exchangeRateText = null;
        // subtitleText is filled from the exchangeRateText resource with the from code, the chosen
        // rate string and the to code; with no model, both codes are null.
        if (exchangeRateFlags != 0L) {
            String shownRate = exchangeRateEndsWithZeros ? preciseExchangeRate : exchangeRateString;
            exchangeRateText = subtitleText.getResources().getString(R.string.exchangeRateText, currencyFromCode, shownRate, currencyToCode);
        }

        // Apply phase: each view is written only when its own mask matches, using the values
        // computed above.
        if ((dirtyFlags & 0xe001L) != 0L) {
            adView.setVisibility(adViewVisibility);
        }
        if ((dirtyFlags & 0x8003L) != 0L) {
            searchField.setVisibility(searchFieldVisibility);
            listView.setVisibility(listViewVisibility);
        }
        if ((dirtyFlags & 0x8005L) != 0L) {
            secondarySearchField.setVisibility(secondarySearchFieldVisibility);
            resultsView.setVisibility(resultsViewVisibility);
        }
        if ((dirtyFlags & 0x8081L) != 0L) {
            editManualButton.setVisibility(editManualButtonVisibility);
            constraintLayout.setFocusable(manualRateEnabled);
            ViewBindingAdapter.setOnClick(constraintLayout, editManualListener, manualRateEnabled);
        }
        if ((dirtyFlags & 0x8001L) != 0L) {
            switchButton.setOnClickListener(switchListener);
            titleText.setOnClickListener(textClickListener);
        }
        if ((dirtyFlags & 0x8009L) != 0L) {
            // The valueInput hint shows the from-currency code and has its own mask, 0x8009.
            valueInput.setHint(currencyFromCode);
        }
        if ((dirtyFlags & 0x8011L) != 0L) {
            // On a full pass, the text is set before the formatting watcher is attached, and the
            // cursor and selection moves then act on that text.
            CurrencyInputFormatter.setFormattedText(valueInput, valueString);
        }
        if ((dirtyFlags & 0x8000L) != 0L) {
            CurrencyInputFormatter.addFormattingWatcher(valueInput, valueChangedListener);
        }
        if ((dirtyFlags & 0x8021L) != 0L) {
            CurrencyInputFormatter.moveCursorToEnd(valueInput, valueLength);
        }
        if ((dirtyFlags & 0x8041L) != 0L) {
            CurrencyInputFormatter.setSelectionAt(valueInput, noSelection);
        }
        if ((dirtyFlags & 0x9001L) != 0L) {
            TextViewBindingAdapter.setText(titleText, convertedValueText);
        }
        if (exchangeRateFlags != 0L) {
            TextViewBindingAdapter.setText(subtitleText, exchangeRateText);
        }
        if ((dirtyFlags & 0x8401L) != 0L) {
            CurrencyInputFormatter.setBold(hintText, hintHighlighted);
        }
        if (manualRateFlags != 0L) {
            TextViewBindingAdapter.setText(hintText, hintTextValue);
        }
    }

    /**
     * Handles clicks from the UI
     */
    public static class EditManualClickListener implements android.view.View.OnClickListener {
        private CurrencyConverterViewModel viewModel;

        /**
         * Stores the model and returns this, or null when the model is null. executeBindings can
         * therefore hand the result straight to the view, which is left with no handler when there
         * is no model.
         */
        public EditManualClickListener setValue(CurrencyConverterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to onEditManualClick on the model given to the last
            // setValue.
            this.viewModel.onEditManualClick(arg0);
        }

    }
    /**
     * Routes switchButton clicks to onButtonSwitchClick. It follows the same null rule as
     * EditManualClickListener.
     */
    public static class SwitchClickListener implements android.view.View.OnClickListener {
        private CurrencyConverterViewModel viewModel;

        public SwitchClickListener setValue(CurrencyConverterViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onButtonSwitchClick(arg0);
        }

    }

}
