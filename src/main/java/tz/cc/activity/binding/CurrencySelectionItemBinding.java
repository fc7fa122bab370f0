/*
 * Concrete binding for the currency selection row, combining three independent inputs. The adapter
 * decides which buttons and whether the icon are visible. The CurrencyItem listener supplies the
 * texts, the flag value and the click handlers, and the SectionState item picks the colours, tints
 * and drawables. Each setter marks one dirty bit (0x1 view model, 0x2 listener, 0x4 item) and
 * invalidateAll marks 0x8. executeBindings tests masks 0x9, 0xa and 0xc, so each group of views
 * updates only when its own input changed or a full rebind is pending.
 */
package tz.cc.activity.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tz.cc.activity.R;

public class CurrencySelectionItemBinding extends tz.cc.activity.binding.CurrencySelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings stores the container found by this id in slot 6 of the seven-slot binding
        // array.
        sViewsWithIds.put(R.id.layoutImgHeader_CurrencySelection, 6);
    }
    // views
    private final android.widget.RelativeLayout root;
    // listeners
    private CurrencySelectionItemBinding.ItemSelectedClickListener itemSelectedListener;
    /**
     * Both holders are created on the first rebind that has a non-null listener and are reused
     * afterwards, so a later listener change only swaps their target instead of allocating new
     * handlers.
     */
    private CurrencySelectionItemBinding.ItemUpdatedClickListener itemUpdatedListener;

    public CurrencySelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CurrencySelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 1 editButton, 3 icon, 2 selectButton, 6 container, 4 title and 5 subtitle;
        // slot 0 is the root RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        this.editButton.setTag(null);
        this.icon.setTag(null);
        this.selectButton.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at all ones from its initializer, and invalidateAll narrows it to
        // 0x8. That value matches all three masks, so the first rebind sets every view.
        invalidateAll();
    }
    /**
     * Bit layout is 0x1 view model, 0x2 listener, 0x4 item and 0x8 full rebind; the higher bits
     * are set inside executeBindings only on its local copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Reports true while any bit is set, meaning a setter or an invalidation has run since the
     * last executeBindings.
     */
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

    /**
     * No observable is registered, so a change inside a bound object never triggers a rebind by
     * itself; only the setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The adapter is read only when a rebind runs, so a later change to its showImages or
     * sortByState values reaches this row only after another setViewModel or invalidateAll.
     */
    @Override
    public void setViewModel(tz.cc.activity.adapter.CurrencySelectionAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes the texts, the flag and all three click listeners. Passing null clears the
     * texts and removes the click handlers.
     */
    @Override
    public void setListener(app.ui.currencyitem.CurrencyItem Listener) {
        this.listener = Listener;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes only the colours, tints and drawables.
     */
    @Override
    public void setItem(tz.cc.data.model.SectionState Item) {
        this.item = Item;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Copies the pending bits and the three inputs at the start, so every view in this pass is set
     * from one snapshot even if a setter runs in the meantime.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowImages = false;
        boolean viewModelSortByState = false;
        int intViewModelSelectedViewVisibleViewGone = 0;
        int intViewModelSortByStateViewVisibleViewGone = 0;
        int intViewModelSortByStateViewGoneViewVisible = 0;
        tz.cc.activity.adapter.CurrencySelectionAdapter viewModel = this.viewModel;
        app.ui.currencyitem.CurrencyItem listener = this.listener;
        tz.cc.data.model.SectionState item = this.item;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null adapter both flags stay false. That hides the icon and the edit
                // button and shows the select button.
                if (viewModel != null) {
                    // read viewModel.showImages
                    viewModelShowImages = viewModel.getShowImages();
                    // read viewModel.sortByState
                    viewModelSortByState = viewModel.getSortByState();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelShowImages) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // sortByState=true shows editButton and hides selectButton, and false does the
            // reverse, so exactly one of the two is visible. showImages alone decides the icon.
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelSortByState) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.showImages ? View.VISIBLE : View.GONE
                intViewModelSelectedViewVisibleViewGone = ((viewModelShowImages) ? (View.VISIBLE) : (View.GONE));


                // read viewModel.sortByState ? View.VISIBLE : View.GONE
                intViewModelSortByStateViewVisibleViewGone = ((viewModelSortByState) ? (View.VISIBLE) : (View.GONE));


                // read viewModel.sortByState ? View.GONE : View.VISIBLE
                intViewModelSortByStateViewGoneViewVisible = ((viewModelSortByState) ? (View.GONE) : (View.VISIBLE));
        }
        java.lang.String listenerCurrencyCode = null;
        java.lang.String listenerCurrencyName = null;
        java.lang.Integer listenerFlagId = null;
        int intListenerFlagId = 0;
        CurrencySelectionItemBinding.ItemSelectedClickListener listenerOnItemSelected = null;
        CurrencySelectionItemBinding.ItemUpdatedClickListener listenerOnItemUpdated = null;

        // Runs for a listener change or a full rebind. A null listener leaves both click values
        // null, so setOnClickListener below removes the handlers, and safeUnbox leaves the flag
        // value at 0.
        if ((dirtyFlags & 0xaL) != 0) {

                if (listener != null) {
                    // read listener.currencyCode
                    listenerCurrencyCode = listener.getCurrencyCode();
                    // read listener::onItemUpdated
                    if (itemUpdatedListener == null) {
                        itemUpdatedListener = new CurrencySelectionItemBinding.ItemUpdatedClickListener();
                    }
                    // setValue returns the holder itself for a non-null listener, so the same
                    // object is handed to the views on every rebind.
                    listenerOnItemUpdated = itemUpdatedListener.setValue(listener);
                    // read listener::onItemSelected
                    if (itemSelectedListener == null) {
                        itemSelectedListener = new CurrencySelectionItemBinding.ItemSelectedClickListener();
                    }
                    listenerOnItemSelected = itemSelectedListener.setValue(listener);
                    // read listener.currencyName
                    listenerCurrencyName = listener.getCurrencyName();
                    // read listener.flagId
                    listenerFlagId = listener.getFlagResId();
                }


                // read safeUnbox(listener.flagId)
                intListenerFlagId = ViewDataBinding.safeUnbox(listenerFlagId);
        }
        // These item-driven values stay at 0 or null unless the 0xc block below fills them, and
        // they are applied only under that same mask.
        boolean itemVisible = false;
        boolean itemFavourite = false;
        int iconTintIntTransparentIntBackground = 0;
        int intItemVisibleColorBlackIntGrey_500 = 0;
        int intItemVisibleColorGrey_500IntGrey_400 = 0;
        int intItemVisibleColorColorPrimaryDarkIntGrey_500 = 0;
        Drawable selectButtonDrawable = null;
        int editButtonTint = 0;
        Drawable editButtonDrawable = null;

        // 0xc covers item or full rebind. A null item counts as not visible and not favourite.
        if ((dirtyFlags & 0xcL) != 0) {

                if (item != null) {
                    // read item.visible
                    itemVisible = item.isVisible();
                    // read item.favourite
                    itemFavourite = item.isFavourite();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(itemVisible) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            // favourite picks the edit button's tint, materialYellow or grey_500, and which of two
            // drawables it shows.
            if((dirtyFlags & 0xcL) != 0) {
                if(itemFavourite) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
            }


                // read item.visible ? @color/transparent : @color/tintbackground
                iconTintIntTransparentIntBackground = ((itemVisible) ? (ViewDataBinding.getColorFromResource(this.icon, R.color.transparent)) : (ViewDataBinding.getColorFromResource(this.icon, R.color.tintbackground)));


                // read item.visible ? @color/black : @color/grey_500
                intItemVisibleColorBlackIntGrey_500 = ((itemVisible) ? (ViewDataBinding.getColorFromResource(this.titleText, R.color.black)) : (ViewDataBinding.getColorFromResource(this.titleText, R.color.grey_500)));


                // read item.visible ? @color/grey_500 : @color/grey_400
                intItemVisibleColorGrey_500IntGrey_400 = ((itemVisible) ? (ViewDataBinding.getColorFromResource(this.subtitleText, R.color.grey_500)) : (ViewDataBinding.getColorFromResource(this.subtitleText, R.color.grey_400)));


                // read item.visible ? @color/colorPrimaryDark : @color/grey_500
                intItemVisibleColorColorPrimaryDarkIntGrey_500 = ((itemVisible) ? (ViewDataBinding.getColorFromResource(this.selectButton, R.color.colorPrimaryDark)) : (ViewDataBinding.getColorFromResource(this.selectButton, R.color.grey_500)));


                // read item.visible ? @drawable/ic_done_outline_black_24dp : @drawable/ic_not_interested_black_24dp
                selectButtonDrawable = ((itemVisible) ? (ViewDataBinding.getDrawableFromResource(this.selectButton, R.drawable.ic_done_outline_black_24dp)) : (ViewDataBinding.getDrawableFromResource(this.selectButton, R.drawable.ic_not_interested_black_24dp)));


                // read item.favourite ? @color/materialYellow : @color/grey_500
                editButtonTint = ViewDataBinding.getColorFromResource(this.editButton, (itemFavourite) ? (R.color.materialYellow) : (R.color.grey_500));


                // Example: visible false and favourite true give a grey_500 title and a grey_400
                // subtitle. The select button shows ic_not_interested_black_24dp tinted grey_500,
                // and the icon gets the tintbackground tint. The edit button shows
                // ic_star_black_24dp tinted materialYellow.
                editButtonDrawable = ((itemFavourite) ? (ViewDataBinding.getDrawableFromResource(this.editButton, R.drawable.ic_star_black_24dp)) : (ViewDataBinding.getDrawableFromResource(this.editButton, R.drawable.ic_star_border_black_24dp)));
        }
        // The three visibility writes share mask 0x9, so they always change together whenever the
        // adapter is set.
        if ((dirtyFlags & 0x9L) != 0) {

                    this.editButton.setVisibility(intViewModelSortByStateViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                    this.icon.setVisibility(intViewModelSelectedViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                    this.selectButton.setVisibility(intViewModelSortByStateViewGoneViewVisible);
        }
        // Both buttons forward clicks to onItemSelected, while a tap on the row root goes to
        // onItemUpdated.
        if ((dirtyFlags & 0xaL) != 0) {

            this.editButton.setOnClickListener(listenerOnItemSelected);
            // Receives the listener's flag resource value, or 0 when the listener or its flag is
            // null.
            tz.cc.activity.adapter.CurrencyInputFormatter.setImageResourceSafe(this.icon, intListenerFlagId);
            this.selectButton.setOnClickListener(listenerOnItemSelected);
            this.root.setOnClickListener(listenerOnItemUpdated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, listenerCurrencyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, listenerCurrencyName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editButton, editButtonDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectButton, selectButtonDrawable);
            this.titleText.setTextColor(intItemVisibleColorBlackIntGrey_500);
            this.subtitleText.setTextColor(intItemVisibleColorGrey_500IntGrey_400);
            // setImageTintList exists only from API 21. On older devices the item still changes
            // the drawables and text colours, but no tints are applied.
            if(getBuildSdkInt() >= 21) {

                    this.editButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(editButtonTint));
                    this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(iconTintIntTransparentIntBackground));
                    this.selectButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(intItemVisibleColorColorPrimaryDarkIntGrey_500));
            }
        }
    }
    /**
     * Holds the current CurrencyItem and forwards each click to onItemSelected. setValue returns
     * null for a null target, so the binding never installs a holder whose onClick would call
     * through a null value.
     */
    public static class ItemSelectedClickListener implements android.view.View.OnClickListener{
        private app.ui.currencyitem.CurrencyItem value;
        public ItemSelectedClickListener setValue(app.ui.currencyitem.CurrencyItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemSelected(arg0);
        }
    }
    /**
     * Same pattern as ItemSelectedClickListener, forwarding to onItemUpdated instead.
     */
    public static class ItemUpdatedClickListener implements android.view.View.OnClickListener{
        private app.ui.currencyitem.CurrencyItem value;
        public ItemUpdatedClickListener setValue(app.ui.currencyitem.CurrencyItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemUpdated(arg0);
        }
    }
}
