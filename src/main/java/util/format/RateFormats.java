/*
 * Two shared fixed-pattern formats serve every caller, while getDecimalFormat builds a new grouped
 * format on each call and getFormat only delegates to it.
 */
package util.format;

import java.text.DecimalFormat;

/**
 * Number formats for amounts and exchange rates, in the default locale.
 */
public final class RateFormats {

    /**
     * Four fraction digits, no grouping, so the text can be parsed back from an input field.
     */
    public static final DecimalFormat rateFormat = new DecimalFormat("0.0000");

    /**
     * Eight fraction digits, for rates that show only zeros with rateFormat.
     */
    public static final DecimalFormat preciseRateFormat = new DecimalFormat("0.00000000");

    /**
     * No instances; every member is static.
     */
    private RateFormats() {
    }

    /**
     * Grouped, with exactly the given number of fraction digits: 2 formats 1234.5 as "1,234.50".
     */
    public static DecimalFormat getDecimalFormat(int digits) {
        // "#,##0" groups thousands and keeps at least one integer digit, so 0.5 with two digits
        // prints "0.50".
        DecimalFormat format = new DecimalFormat("#,##0");
        format.setMinimumFractionDigits(digits);
        // Equal minimum and maximum fix the count: with 2, 1234.567 rounds to "1,234.57".
        format.setMaximumFractionDigits(digits);
        return format;
    }

    /**
     * The format for shown amounts and rates with the given number of fractions.
     */
    public static DecimalFormat getFormat(int fractions) {
        return getDecimalFormat(fractions);
    }
}
