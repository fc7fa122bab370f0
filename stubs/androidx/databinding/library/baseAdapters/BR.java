/*
 * Stand-in for the data-binding library's own BR (databinding-adapters is not served here):
 * only _all, the id that means every property changed.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
