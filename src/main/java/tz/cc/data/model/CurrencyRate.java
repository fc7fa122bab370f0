package tz.cc.data.model;

import android.util.Log;

/**
 * Plain holder for one currency's rate. Every field is mutable through its setter, and equals
 * compares all five fields.
 */
public class CurrencyRate {

    private String code;
    private String name;
    private double rate;
    private long timestamp;
    private boolean active = false;
    private static final String logTag = CurrencyRate.class.getSimpleName();

    public CurrencyRate(String code, String name, double rate, long timestamp, boolean active) {
        setCode(code);
        setName(name);
        setRate(rate);
        setTimestamp(timestamp);
        setActive(active);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Autoboxed from a primitive boolean, so this never returns null.
     */
    public Boolean isActive() {
        return active;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // A null argument passes the cast and then throws on the first getter, and any other
            // type throws here. Both end in the catch and yield false.
            CurrencyRate objDestination = (CurrencyRate) obj;
            boolean timestamp = objDestination.getTimestamp() == this.timestamp ? true : false;
            // Two null codes count as equal. A null on only one side does not.
            boolean code = ((objDestination.getCode() == null && this.code == null) || ((objDestination.getCode() != null) && (this.code != null) && objDestination.getCode().equals(this.code))) ? true : false;
            boolean name = ((objDestination.getName() == null && this.name == null) || ((objDestination.getName() != null) && (this.name != null) && objDestination.getName().equals(this.name))) ? true : false;
            // Compared with ==, so a NaN rate never matches, while 0.0 matches -0.0.
            boolean rate = objDestination.getRate() == this.getRate() ? true : false;
            boolean active = objDestination.active == this.active ? true : false;
            return timestamp && code && name && rate && active;
        } catch (Exception e) {
            Log.e(logTag, "equals", e);
        }
        return false;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
