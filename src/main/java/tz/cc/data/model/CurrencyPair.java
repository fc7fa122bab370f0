/*
 * Stores a fixed pair of currency codes, source and target, which are set in the constructor and
 * read only through getters; the nested Direction enum gives each side a lowercase label string.
 */
package tz.cc.data.model;

public class CurrencyPair {


    public enum Direction {
        From("from", ""),
        To("to", "");

        public final String label;

        private Direction(String label, String prefix) {
            this.label = label;
        }

    }

    private String fromCode;
    private String toCode;

    public CurrencyPair(String from, String to) {
        this.fromCode = from;
        this.toCode = to;
    }


    public String getFromCode() {
        return fromCode;
    }

    public String getToCode() {
        return toCode;
    }
}
