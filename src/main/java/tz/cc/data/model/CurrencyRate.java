/*
 * Represents a rate from one currency code to another, together with a timestamp and a deleted
 * flag. The constructor passes each argument through its setter, and equals builds value equality
 * from per-field checks that treat two null codes as equal.
 */
package tz.cc.data.model;

import android.util.Log;

/**
 * Plain holder for a manual rate from one currency to another. Every field is mutable through
 * its setter, and equals compares all five fields.
 */
public class CurrencyRate {

    private String fromCode;
    private String toCode;
    private double rate;
    private long timestamp;
    /**
     * The false initializer is always overwritten, because the single constructor sets this field
     * through setDeleted.
     */
    private boolean deleted = false;
    private static final String logTag = CurrencyRate.class.getSimpleName();

    public CurrencyRate(String fromCode, String toCode, double rate, long timestamp, boolean deleted) {
        setFromCode(fromCode);
        setToCode(toCode);
        setRate(rate);
        setTimestamp(timestamp);
        setDeleted(deleted);
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getFromCode() {
        return fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public Boolean isDeleted() {
        return deleted;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // A null argument fails on the getTimestamp call, and an argument of another type
            // fails on this cast; either exception is logged and equals returns false.
            CurrencyRate objDestination = (CurrencyRate) obj;
            boolean timestamp = objDestination.getTimestamp() == this.timestamp ? true : false;
            // Codes match when both are null, or when both are non-null and equal; a single null
            // makes them differ.
            boolean fromCode = ((objDestination.getFromCode() == null && this.fromCode == null) || ((objDestination.getFromCode() != null) && (this.fromCode != null) && objDestination.getFromCode().equals(this.fromCode))) ? true : false;
            boolean toCode = ((objDestination.getToCode() == null && this.toCode == null) || ((objDestination.getToCode() != null) && (this.toCode != null) && objDestination.getToCode().equals(this.toCode))) ? true : false;
            // Rates are compared with primitive ==, so NaN never matches itself, while 0.0 and
            // -0.0 count as equal.
            boolean rate = objDestination.getRate() == this.getRate() ? true : false;
            boolean deleted = objDestination.deleted == this.deleted ? true : false;
            return timestamp && fromCode && toCode && rate && deleted;
        } catch (Exception e) {
            Log.e(logTag, "equals", e);
        }
        return false;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

}
