/*
 * Binds an AboutViewModel to the about screen: it shows or hides the ad view and sets click
 * listeners on a button and a label. setItem, invalidateAll and the observed item's property
 * callbacks record changes as bits in dirtyFlags. Each rebind request leads to executeBindings,
 * which takes and clears the bits under a lock and updates only the views those bits affect. View
 * references come from mapBindings, which places the tagged views and the three id-mapped text
 * views at fixed slots of a seven-entry array.
 */
package tz.cc.activity.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.currency.ui.AboutViewModel;
import app.currency.ui.BR;

public class AboutBinding extends AdTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views with these ids slots 4 to 6 of the bindings array. The private constructor
     * passes these slots to the parent as the three text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(tz.cc.activity.R.id.viewAboutSmallHeader, 4);
        sViewsWithIds.put(tz.cc.activity.R.id.viewAboutText, 5);
        sViewsWithIds.put(tz.cc.activity.R.id.viewVersion, 6);
    }
    // views
    private final android.widget.RelativeLayout layout;
    private final android.widget.ImageButton button;
    private final android.widget.TextView label;
    // listeners
    private FacebookClickListener facebookClickListener;
    private PrivacyClickListener privacyClickListener;

    public AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root layout, slot 1 the ad view, slot 2 the button and slot 3 the label.
     */
    private AboutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.adView.setTag(null);
        this.layout = (android.widget.RelativeLayout) bindings[0];
        this.layout.setTag(null);
        this.button = (android.widget.ImageButton) bindings[2];
        this.button.setTag(null);
        this.label = (android.widget.TextView) bindings[3];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in both masks that executeBindings tests (0xf and 0x9), so a full
            // pass updates the ad visibility and both listeners.
            dirtyFlags = 0x8L;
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
                return onItemFieldChange((AboutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemFieldChange(AboutViewModel Item, int fieldId) {
        switch (fieldId) {
            // Flag bits: 0x1 means the item changed, 0x2 is facebookLink and 0x4 is
            // privacyPolicyLink. 0x10 to 0x80 only record which branch a pass took.
            case androidx.databinding.library.baseAdapters.BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.facebookLink: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.privacyPolicyLink: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(AboutViewModel Item) {
        // Registers the item as observed field 0, so its property changes reach onFieldChange. The
        // 0x1 bit then makes the next pass rebuild the listeners and the visibility.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during the pass stay
        // set for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutViewModel item = this.item;
        long itemDirtyFlags = dirtyFlags & 0xfL;
        PrivacyClickListener itemOnPrivacyClick = null;
        FacebookClickListener itemOnFacebookClick;
        boolean itemIsLinksVisible;

        if (itemDirtyFlags != 0) {
            // Listeners are rebuilt only when the item is replaced or everything is invalidated,
            // not on facebookLink or privacyPolicyLink alone. With a null item, both stay null.
            if (((dirtyFlags & 0x9L) != 0) && (item != null)) {
                itemOnPrivacyClick = (((privacyClickListener == null) ? (privacyClickListener = new PrivacyClickListener()) : privacyClickListener).forItem(item));
                itemOnFacebookClick = (((facebookClickListener == null) ? (facebookClickListener = new FacebookClickListener()) : facebookClickListener).forItem(item));
            }
            else {
                itemOnFacebookClick = null;
            }
            if (item != null) {
                itemIsLinksVisible = item.isLinksVisible();
            }
            else {
                itemIsLinksVisible = false;
            }
            if (itemDirtyFlags != 0) {
                if (itemIsLinksVisible) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            itemOnFacebookClick = null;
            itemIsLinksVisible = false;
        }
        boolean hideAdView;
        // isPremium is only read when the links are hidden (bit 0x40). Example: links hidden and
        // premium true gives GONE, links hidden and premium false gives VISIBLE, and links visible
        // gives GONE without calling isPremium.
        if (((dirtyFlags & 0x40L) != 0) && (item != null)) {
            hideAdView = item.isPremium();
        }
        else {
            hideAdView = false;
        }
        long visibilityDirtyFlags = dirtyFlags & 0xfL;
        int adViewVisibility;
        if (visibilityDirtyFlags != 0) {
            // the ad is hidden when the links are visible or the premium check holds
            if (itemIsLinksVisible) {
                hideAdView = true;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= hideAdView ? 0x20L : 0x10L;
            }
            adViewVisibility = hideAdView ? View.GONE : View.VISIBLE;
        }
        else {
            // This value is never written to the view, because the visibility below is applied
            // only when one of the low four bits is set.
            adViewVisibility = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.adView.setVisibility(adViewVisibility);
        }
        // A facebookLink or privacyPolicyLink change on its own (0x2 or 0x4) leaves the listeners
        // in place. They hold the item and call it at click time.
        if ((dirtyFlags & 0x9L) != 0) {
            this.button.setOnClickListener(itemOnFacebookClick);
            this.label.setOnClickListener(itemOnPrivacyClick);
        }
    }

    // Listener Stub Implementations
    public static class FacebookClickListener implements android.view.View.OnClickListener{
        private AboutViewModel item;
        /**
         * One instance per binding is reused. forItem repoints it at the item and returns null for
         * a null item, so setOnClickListener then clears the click handler.
         */
        public FacebookClickListener forItem(AboutViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.item.onFacebookClick(arg0); }
    }

    /**
     * Same pattern as FacebookClickListener, but clicks are forwarded to onPrivacyClick.
     */
    public static class PrivacyClickListener implements android.view.View.OnClickListener{
        private AboutViewModel item;
        public PrivacyClickListener forItem(AboutViewModel item) {
            this.item = item;
            return this.item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { this.item.onPrivacyClick(arg0); }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
