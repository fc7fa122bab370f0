/*
 * An autocomplete text field that passes each key event arriving before the input method to one
 * optional listener, whose return value decides whether the event counts as consumed.
 */
package tz.cc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class AutoCompleteTextViewIME extends AppCompatAutoCompleteTextView {

    /**
     * Null until setKeyPreIme is called; passing null there removes the listener again.
     */
    private KeyPreImeListener keyPreImeListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyPreImeListener != null) {
            return keyPreImeListener.onPreImeKey(keyCode, event);
        }
        // With no listener, returning false leaves the key for the input method and the view to
        // process as usual.
        return false;
    }

    // Receives key events before the input method handles them
    public interface KeyPreImeListener {
        boolean onPreImeKey(int keyCode, KeyEvent event);
    }

    public void setKeyPreIme(KeyPreImeListener keyPreImeListener) {
        this.keyPreImeListener = keyPreImeListener;
    }

    public AutoCompleteTextViewIME(Context context) {
        super(context);
    }

    public AutoCompleteTextViewIME(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewIME(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
