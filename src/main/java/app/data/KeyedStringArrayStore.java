/*
 * Binds a shared StringListStore to one file name: each read or write sets that name and then
 * calls the store while holding the store's lock, so another wrapper that also locks the store
 * cannot switch its file name between those two calls.
 */
package app.data;

import app.data.store.StringArrayHolder;
import app.data.store.StringListStore;

public class KeyedStringArrayStore implements StringArrayHolder {

    private StringListStore store;
    private String key;

    public KeyedStringArrayStore(StringListStore store, String key) {
        this.store = store;
        this.key = key;
    }

    @Override // app.data.store.StringArrayHolder
    public String[] getValues() {
        synchronized (this.store) {
            this.store.setFileName(this.key);
            return this.store.getValues();
        }
    }

    @Override // app.data.store.StringArrayHolder
    public void setValues(String[] stringArray) {
        synchronized (this.store) {
            this.store.setFileName(this.key);
            this.store.setValues(stringArray);
        }
    }
}
