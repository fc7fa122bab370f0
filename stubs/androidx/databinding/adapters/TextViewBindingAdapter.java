/*
 * Stand-in for the data-binding adapters' TextViewBindingAdapter (databinding-adapters is not
 * served here).
 */
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same characters, so a two-way bound field
     * keeps its cursor and does not report its own text back as an edit. Null and "" count as the
     * same.
     */
    public static void setText(TextView view, CharSequence text) {
        // Unlike the library, a change only in spans is skipped.
        if (view.getText().toString().contentEquals(text == null ? "" : text)) {
            return;
        }
        view.setText(text);
    }
}
