package app.data.store;

public interface StringListStore {
    public void setValues(String[] values);
    /**
     * Adds a single item; setValues replaces the whole array.
     */
    public void setValue(String itemToAdd);
    public String[] getValues();
}
