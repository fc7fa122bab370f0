/*
 * Holds a code, name, count, rank and enabled flag for one entry, with value equality over all
 * five fields and an ordering by name alone. The constructor sets every field but rank through its
 * setter; rank has no setter, so it is fixed at construction.
 */
package app.data.store;

import android.util.Log;

public class RankedEntry implements Comparable<RankedEntry> {

    private static final String TAG = RankedEntry.class.getSimpleName();
    private String name;
    private String code;
    private Integer count;
    private Integer rank;

    public RankedEntry(String code, String name, Integer count, boolean enabled, Integer rank) {
        setCode(code);
        setName(name);
        setCount(count);
        setEnabled(enabled);
        this.rank = rank;
    }

    /**
     * Compares every field, treating two nulls as equal. A non-RankedEntry argument fails the
     * cast, and a null one fails at the first getter; either way the exception is logged and the
     * result is false.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            RankedEntry re = (RankedEntry) obj;
            boolean nameEquals = (re.getName() == null && name == null) || (re.getName() != null
                                   && name != null && re.getName().equals(name));
            boolean codeEquals = (re.getCode() == null && code == null) || (re.getCode() != null
                                   && code != null && re.getCode().equals(code));
            boolean rankEquals = (re.getRank() == null && rank == null) || (re.getRank() != null
                                   && rank != null && re.getRank().equals(rank));
            boolean enabledEquals = re.getEnabled() == enabled;
            boolean countEquals = (re.getCount() == null && this.count == null) || (re.getCount() != null && this.count != null && re.getCount().equals(this.count));

            return nameEquals && codeEquals && rankEquals && enabledEquals && countEquals;
        } catch (Exception e) {
            Log.e(TAG,"equals", e);
            return false;
        }

    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Returns a new Integer with the same value, or null when no rank was given.
     */
    public Integer getRank() {
        if (rank == null) {
            return null;
        } else {
            return new Integer(rank);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    private boolean enabled;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Orders by name only, so two entries with the same name compare as 0 even when equals is
     * false; a null name on either side throws NullPointerException.
     */
    @Override
    public int compareTo(RankedEntry o) {
        return this.name.compareTo(o.name);
    }

}
