/*
 * Stand-in for the data-binding adapters' ViewBindingAdapter (databinding-adapters is not served
 * here).
 */
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    /** Sets the click listener and, after it, whether the view is clickable. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
