package app.data.store;

public interface StringListStore {
    public void setValues(String[] values);
    /**
     * Selects the file that getValues reads and setValues writes.
     */
    public void setFileName(String fileName);
    public String[] getValues();
}
