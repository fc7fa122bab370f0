/*
 * Declares a store that writes and reads a whole array of strings.
 */
package app.data.store;

public interface StringArrayStore {
    public void setValues(String[] values);
    public String[] getValues();
}
