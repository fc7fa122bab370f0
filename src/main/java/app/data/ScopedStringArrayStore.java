/*
 * Reads and writes one named file through a shared StringListStore: setFileName and the following
 * getValues or setValues run inside one synchronized block on the store, so callers locking the
 * same store cannot change the file name in between.
 */
package app.data;

import app.data.store.StringArrayStore;
import app.data.store.StringListStore;

public class ScopedStringArrayStore implements StringArrayStore {

    private StringListStore store;
    private String key;

    public ScopedStringArrayStore(StringListStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override // app.data.store.StringArrayStore
    public String[] getValues() {
        synchronized (this.store) {
            this.store.setFileName(this.key);
            return this.store.getValues();
        }
    }

    @Override // app.data.store.StringArrayStore
    public void setValues(String[] stringArray) {
        synchronized (this.store) {
            this.store.setFileName(this.key);
            this.store.setValues(stringArray);
        }
    }
}
