/*
 * Stand-in for the data-binding DataBindingComponent (the data-binding runtime is not served here).
 * The app declares no instance binding adapters, so the component carries no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
