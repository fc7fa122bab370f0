/*
 * Checks that SessionStore reads a session written as XML attributes in the app's files directory
 * into a key-value map, and that clearing it leaves nothing to load.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.StoreModule;
import tz.cc.activity.R;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void readsLegacySessionFileAndForgetsItWhenCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<sessions><session from=\"USD\" to=\"GBP\" manualRate=\"true\"/></sessions>";
        // Written before the store is created, under the file name from the sessionFile string
        // resource.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), app.getString(R.string.sessionFile)))) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        SessionStore store = new StoreModule().provideSessionStore(app);

        // Each attribute of the session element becomes one map entry, with its value as a string.
        Map<String, String> values = store.loadSession();
        assertEquals("USD", values.get("from"));
        assertEquals("GBP", values.get("to"));
        assertEquals("true", values.get("manualRate"));

        store.clearSession();
        // After clearSession, the same store loads an empty map, not null.
        assertTrue(store.loadSession().isEmpty());
    }
}
