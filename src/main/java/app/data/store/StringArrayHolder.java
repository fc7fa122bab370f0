/*
 * Declares a holder whose string array is set and read back whole.
 */
package app.data.store;

public interface StringArrayHolder {
    void setValues(String[] values);
    String[] getValues();
}
