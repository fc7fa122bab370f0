/*
 * Checks each edit of a text field by building the text the edit would produce and testing it
 * against a digit-count pattern, rejecting the edit with an empty string or accepting it with
 * null. The constructor compiles two patterns from the digit limits. filter then maps locale
 * separators to placeholder letters, splices the incoming text into the current text, drops
 * grouping marks and turns decimal placeholders into dots before matching. Whether grouping
 * separators are kept apart from decimal ones depends on a session setting that is read on every
 * call.
 */
package app.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.di.DataModule;
import app.data.store.SettingsStore;

public class DecimalInputFilter implements InputFilter {

	private Pattern regularPattern;
	private Pattern extendedPattern;

	public DecimalInputFilter( int digitsBeforeZero, int digitsAfterZero ) {

		String separator;
		if ( digitsAfterZero > 0 ) {
			separator = "[\\.|,]";
		} else {
			// With zero decimal places the optional group becomes "()?", which matches only empty
			// text, so any separator makes the edit fail.
			separator = "";
		}

		// For 3 and 2 this yields [0-9]{0,3}([\.|,][0-9]{0,2})?, which accepts "123.45" and
		// rejects "1234"; the extended pattern for the same limits allows up to 5 integer digits.
		regularPattern = Pattern.compile( "[0-9]{0," + ( digitsBeforeZero ) + "}(" + separator + "[0-9]{0,"
				+ ( digitsAfterZero ) + "})?" );
		// lenient pattern for multi-character input: allows up to digitsBeforeZero + digitsAfterZero
		// integer digits
		extendedPattern = Pattern.compile( "[0-9]{0," + ( digitsBeforeZero + digitsAfterZero ) + "}(" + separator
				+ "[0-9]{0," + ( digitsAfterZero ) + "})?" );
	}

	@Override
	public CharSequence filter( CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart,
			int destEnd ) {

		String filterValue = dest.toString();
		// Both symbols come from the default locale on each call, so a locale change takes effect
		// on the next keystroke.
		String currencySeparator = String.valueOf( DecimalFormatSymbols.getInstance().getDecimalSeparator() );
		String thousandsSeparator = String.valueOf( DecimalFormatSymbols.getInstance().getGroupingSeparator() );

		String cachedValue;
		String currentValue;

		// separators are mapped to placeholders: "s" for a decimal separator, "g" for a grouping separator
		try {
			// Only a present, true setting keeps grouping separators as "g" so they can be
			// stripped later; otherwise both separator kinds become the decimal placeholder "s".
			if ( ( DataModule.store.getSessionMap().get( SettingsStore.SettingKey.InputFormatting.getKey() ) != null )
					&& ( Boolean.parseBoolean( ( DataModule.store.getSessionMap()
							.get( SettingsStore.SettingKey.InputFormatting.getKey() ) )
							.getToCode() ) ) ) { // thousands separator supported

				cachedValue = filterValue.replace( currencySeparator, "s" ).replace( thousandsSeparator, "g" );
				// A single typed comma, dot or grouping separator always counts as a decimal
				// point, so typing "," where comma groups still starts the fraction.
				if ( source.toString().length() == 1 ) { // handle single character incoming
					currentValue = source.toString().replace( currencySeparator, "s" ).replace( thousandsSeparator, "s" )
							.replace( ",", "s" ).replace( ".", "s" );
				} else { // handle paste
					currentValue = source.toString().replace( currencySeparator, "s" ).replace( thousandsSeparator, "g" )
							.replace( ",", "s" ).replace( ".", "s" );
				}
			} else {

				cachedValue = filterValue.replace( currencySeparator, "s" ).replace( thousandsSeparator, "s" );
				currentValue = source.toString().replace( currencySeparator, "s" ).replace( thousandsSeparator, "s" );
			}

			StringBuilder builder = new StringBuilder( cachedValue );

			// Each separator is one character and its placeholder is one letter, so destStart and
			// destEnd still line up with cachedValue; a deletion or a selection replacement
			// removes that range first.
			if ( ( source.length() == 0 ) || ( destStart < destEnd ) ) {
				builder.delete( destStart, destEnd );
			}

			builder.insert( destStart, currentValue );

			// For example, "1g234s5" becomes "1234.5".
			String resultCurrent = builder.toString().replace( "g", "" );
			resultCurrent = resultCurrent.replace( "s", "." );

			// multi-character input (e.g. paste) is checked against the more lenient extended pattern
			Pattern myPattern;
			// Pasted text of two or more characters is tested against the extended pattern, which
			// allows more integer digits.
			if ( currentValue.length() > 1 ) {
				myPattern = extendedPattern;
			} else {
				myPattern = regularPattern;
			}
			Matcher matcher = myPattern.matcher( resultCurrent );
			if ( !matcher.matches() ) {

				return "";
			}
		} catch ( Exception e ) {
			return "";

		}

		// Returning null accepts the source unchanged, while the empty strings above drop the
		// edit, including when any exception is thrown.
		return null;
	}
}
