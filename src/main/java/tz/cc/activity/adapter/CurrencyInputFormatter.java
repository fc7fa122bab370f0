/*
 * Formats numbers typed into EditText fields and provides binding helpers for text, typeface,
 * caret and images. When the session setting InputFormatting is "true", setFormattedText shows
 * formatted text, getRawText strips grouping separators back out, and the watcher from
 * addFormattingWatcher reformats the text after each edit. When the setting is absent or not
 * "true", all three pass the text through unchanged. Every helper catches exceptions and logs
 * them, so a bad value never reaches the UI thread as a crash.
 */
package tz.cc.activity.adapter;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.text.DecimalFormatSymbols;

import util.format.RateFormats;
import app.di.DataModule;
import app.data.store.SettingsStore.SettingKey;

public class CurrencyInputFormatter {
	
	private static final String TAG = CurrencyInputFormatter.class.getSimpleName();
	
	/**
	 * Both separators are read only once, when the class loads, from the default locale. A locale
	 * change after that point is not picked up.
	 */
	private static String decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
	private static String groupingSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator());

	static String getTag() { return TAG; }
	
	private static String formatDecimal(String text) {
		if (text.equals(""))
			return "";
		int pos = text.lastIndexOf(decimalSeparator);
		// decDigits counts the characters after the last decimal separator and is capped at 8. For
		// "12.345" with "." as the separator, pos is 2 and decDigits is 6 - 2 - 1 = 3.
		int decDigits = text.length() - pos - 1;
		decDigits = decDigits > 8 ? 8 : decDigits;
		
		String output = "";
		// Text with no separator, or text that ends in one, is formatted with zero decimals. For
		// "12." the value 12 is formatted and the separator is added back, so the user can keep
		// typing decimals. A lone separator becomes "0." so that parseDouble succeeds.
		if (pos == -1 || (text.length() - pos - 1 <= 0)) {
			String input = text.replace(decimalSeparator, ".");
			if (input.equals("."))
				input = "0.";
			output = RateFormats.getDecimalFormat(0).format(Double.parseDouble(input));
			output = text.endsWith(decimalSeparator)
					? output + decimalSeparator
					: output;
		} else {
			output = RateFormats.getDecimalFormat(decDigits)
					.format(Double.parseDouble(text.replace(decimalSeparator, ".")));
		}
		return output;
	}
	
	/**
	 * parseDouble cannot read grouping separators, so they must be removed before the text is
	 * formatted again.
	 */
	private static String stripGrouping(String text) {
		return text.replace(groupingSeparator, "");
	}
	
	static String formatInput(String text) {
		return formatDecimal(text);
	}
	
	public static void setBold(TextView view, boolean value) {
		try {
			if (value)
				view.setTypeface(null, Typeface.BOLD);
			else
				view.setTypeface(null, Typeface.NORMAL);
		} catch (Exception e) {
			Log.e(TAG, "setBold", e);
		}
	}
	
	public static void setSelectionAt(EditText view, int value) {
		try {
			view.setSelection(value);
		} catch (Exception e) {
			Log.e(TAG, "setSelection", e);
		}
	}
	
	public static void setImageResourceSafe(ImageView view, int val) {
		try {
			view.setImageResource(val);
		} catch (Exception e) {
			Log.e(TAG, "setImageResource", e);
		}
	}
	
	public static void moveCursorToEnd(EditText view, int value) {
		try {
			// The caret goes after the last character of the current text.
			view.setSelection(view.getText().length());
		} catch (Exception e) {
			Log.e(TAG, "setSelection", e);
		}
	}
	
	public static void setFormattedText(EditText view, String value) {
		try {
			// Boolean.parseBoolean is true only for "true" in any letter case, so a missing
			// setting or any other value leaves the text as it is.
			if (null == DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey())
					|| !Boolean.parseBoolean(DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey()).getToCode())) {
				view.setText(value);
			} else {
				view.setText(formatDecimal(value));
			}
		} catch (Exception e) {
			Log.e(TAG, "setSelection", e);
		}
	}
	
	public static String getRawText(EditText view) {
		// This mirrors setFormattedText. Grouping separators are removed only when formatting is
		// on, and any failure returns an empty string.
		try {
			if (null == DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey())
					|| !Boolean.parseBoolean(DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey()).getToCode())) {
				return view.getText().toString();
			} else {
				return stripGrouping(view.getText().toString());
			}
		} catch (Exception e) {
			return "";
		}
	}
	
	public static void addFormattingWatcher(EditText editText, InverseBindingListener listener) {
		if(listener == null) {
			return;
		}

		// TextWatcher calls its methods in the order beforeTextChanged, onTextChanged,
		// afterTextChanged. The anonymous class's fields carry state from the first two calls into
		// the third.
		editText.addTextChangedListener(new TextWatcher() {
			// text and edit start from before the last change
			private String textBefore;
			private int iStart;
			private boolean beforeRemoval;
			private boolean formatting = false;
			
			@Override
			public void afterTextChanged(Editable s) {
				String sNew = s.toString();
				String sInput = s.toString();
				try {
					if (null == DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey())
							|| !Boolean.parseBoolean(DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey()).getToCode())) {
						// With formatting off, the binding is only told that the text changed.
						listener.onChange();
					} else {
						int position = 0;
						// a typed separator becomes the locale's decimal separator
						if (formatting) {
							StringBuilder sb = new StringBuilder(sNew);
							// iStart is where the edit began, so the typed character there is
							// overwritten. In any locale, typing "." or "," therefore gives the
							// locale's decimal separator.
							sb.setCharAt(iStart, decimalSeparator.charAt(0));
							sInput = sb.toString();
						}
						String sFormatted = formatInput(stripGrouping(sInput));
						// When the text is already in formatted form and the edit was not a
						// deletion, or the field is now empty, nothing is rewritten and the
						// binding is notified.
						if (sNew.equals(sFormatted) && (!beforeRemoval || sFormatted.length() == 0)) {
							listener.onChange();
						} else {
							int movement = 1;
							// a deletion undone by reformatting removes the character before it instead
							if (beforeRemoval && sNew.length() < sFormatted.length() && iStart > 0
									&& (!textBefore.contains(decimalSeparator) || sFormatted.contains(decimalSeparator)))
							{
								StringBuilder sbBuilder = new StringBuilder(sFormatted);
								sbBuilder.deleteCharAt(iStart - 1);
								sFormatted = sbBuilder.toString();
							} else {
								movement = 0;
							}
							int iLength = sFormatted.length();
							// The caret keeps its distance from the right end. For example, with a
							// length of 6 and the selection end at 4, it is 2 from the right, so
							// in a formatted text of length 7 it goes to 5. Separators inserted to
							// its left then do not shift it.
							int iCaretFromRight = editText.getText().length() - editText.getSelectionEnd();
							int caret = sFormatted.length() - iCaretFromRight;
							if (caret >= 0) {
								position = caret;
							}
							// setText runs this watcher again on the new text.
							editText.setText(sFormatted);
							// set caret position
							if (position - movement >= 0 && position <= iLength) {
								editText.setSelection(position - movement);
							} else {
								editText.setSelection(sFormatted.length());
							}
						}
					}
				} catch (Exception e) {
					Log.e(getTag(), "afterTextChanged", e);
				} 
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, 
			        int count, int after) {
				// after == 0 marks a pure deletion. textBefore and iStart describe the text and
				// position before the edit.
				textBefore = s.toString();
				iStart = start;
				beforeRemoval = after == 0;
			}
			@Override
			public void onTextChanged(CharSequence s, int start, 
			        int before, int count) {
				try {
					if (null == DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey())
							|| !Boolean.parseBoolean(DataModule.store.getSessionMap().get(SettingKey.InputFormatting.getKey()).getToCode())) {
						return;
					}
					// A non-deletion whose first new character is a grouping separator, the
					// decimal separator, "." or "," marks the edit for substitution in
					// afterTextChanged. On empty text, charAt throws and the exception is logged.
					if (!beforeRemoval && 
						(s.charAt(start) == DecimalFormatSymbols.getInstance().getGroupingSeparator()
							|| s.charAt(start) == DecimalFormatSymbols.getInstance().getDecimalSeparator()
							|| s.charAt(start) == '.'
							|| s.charAt(start) == ','))
						formatting = true;
					else 
						formatting = false;
				} catch (Exception e) {
					Log.e(getTag(), "onTextChanged", e);
				}
			}
		});    
	}
}
