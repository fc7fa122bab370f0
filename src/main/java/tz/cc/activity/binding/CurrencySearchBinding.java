/*
 * Base binding for the converter screen that gives public, final references to its views: the ad
 * view, two AutoCompleteTextViewIME search fields, two image buttons, several layouts, two
 * RecyclerViews, a value input and three text views. A subclass constructor supplies each view.
 * setModel is left for that subclass to implement, and the model it receives is meant to be kept
 * in the protected item field.
 */
package tz.cc.activity.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.currency.ui.CurrencyConverterViewModel;

public abstract class CurrencySearchBinding extends ViewDataBinding {
    public final com.google.android.gms.ads.AdView adView;
    public final tz.cc.views.AutoCompleteTextViewIME searchField;
    public final tz.cc.views.AutoCompleteTextViewIME secondarySearchField;
    public final android.widget.ImageButton editManualButton;
    public final ImageButton switchButton;
    public final android.widget.LinearLayout listLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.LinearLayout filterLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.RelativeLayout leftPanel;
    public final android.widget.RelativeLayout rightPanel;
    public final RecyclerView listView;
    public final RecyclerView resultsView;
    public final EditText valueInput;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    /**
     * Null until a subclass's setModel stores a model in it.
     */
    protected CurrencyConverterViewModel item;

    /**
     * Several parameters share a type: three LinearLayouts, two RelativeLayouts, two
     * RecyclerViews, three TextViews and two search fields. A swapped argument still compiles, so
     * the caller must pass the views in exactly this order.
     */
    protected CurrencySearchBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , com.google.android.gms.ads.AdView adView
        , tz.cc.views.AutoCompleteTextViewIME searchField
        , tz.cc.views.AutoCompleteTextViewIME secondarySearchField
        , android.widget.ImageButton editManualButton
        , ImageButton switchButton
        , android.widget.LinearLayout listLayout
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.LinearLayout filterLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.RelativeLayout leftPanel
        , android.widget.RelativeLayout rightPanel
        , RecyclerView listView
        , RecyclerView resultsView
        , EditText valueInput
        , TextView titleText
        , TextView subtitleText
        , TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.searchField = searchField;
        this.secondarySearchField = secondarySearchField;
        this.editManualButton = editManualButton;
        this.switchButton = switchButton;
        this.listLayout = listLayout;
        this.constraintLayout = constraintLayout;
        this.filterLayout = filterLayout;
        this.footerLayout = footerLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.listView = listView;
        this.resultsView = resultsView;
        this.valueInput = valueInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
    public abstract void setModel(CurrencyConverterViewModel model);

}
