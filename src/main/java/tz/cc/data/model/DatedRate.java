/*
 * Holds a named rate with a millisecond timestamp, turns the timestamp into display text, and
 * compares instances by name, rate and timestamp.
 */
package tz.cc.data.model;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatedRate {

    private String name;
    private double rate;
    private long timestamp;
    private static final String logTag = DatedRate.class.getSimpleName();

    public DatedRate(String name, double rate, long timestamp) {
        setName(name);
        setRate(rate);
        setTimestamp(timestamp);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A timestamp of 0 counts as unset and yields "-". Any other value is formatted as
     * year-month-day hour:minute on a 24-hour clock, in the device's default time zone and locale.
     */
    public String getFormattedDate() {
        String strDate = "-";
        if (this.timestamp != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.timestamp);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            strDate = formatter.format(calendar.getTime());
        }
        return strDate;
    }

    public double getRate() {
        return rate;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // A null argument or one of another type throws inside the try, is logged and gives
            // false. Names match when both are null or both are equal, and rates use primitive ==.
            DatedRate objDestination = (DatedRate) obj;
            boolean timestamp = objDestination.getTimestamp() == this.timestamp ? true : false;
            boolean name = ((objDestination.getName() == null && this.name == null) || ((objDestination.getName() != null) && (this.name != null) && objDestination.getName().equals(this.name))) ? true : false;
            boolean rate = objDestination.getRate() == this.getRate() ? true : false;
            return timestamp && name && rate;
        } catch (Exception e) {
            Log.e(logTag, "equals", e);
        }
        return false;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
