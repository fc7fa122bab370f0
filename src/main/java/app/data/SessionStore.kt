/*
 * Reads a session saved as an XML file in the app's private files directory, and can delete that
 * file. loadSession parses the file and copies every attribute of the first session element into a
 * map owned by this instance. clearSession deletes the file. Both methods build the same path from
 * the context's filesDir and the file name given to the constructor.
 */
package app.data

import android.content.Context
import android.util.Log

import java.io.File
import java.util.HashMap

import javax.xml.parsers.DocumentBuilderFactory

class SessionStore
// ----------------------------------------------------------------------------------------------
// C'TOR\DTOR'S
// ----------------------------------------------------------------------------------------------
    (private val context: Context, private val fileName: String) {

    // ----------------------------------------------------------------------------------------------
    // MEMBERS & PROPERTIES
    // ----------------------------------------------------------------------------------------------
    private val tag = SessionStore::class.simpleName.toString() // TAG
    private val sessionTag = "session"
    // loadSession returns this same map instance on every call. Entries from earlier loads stay in
    // it unless the file is missing, and in that case the map is cleared.
    private val values: HashMap<String, String> = HashMap()

    // ----------------------------------------------------------------------------------------------
    // PUBLIC METHODS
    // ----------------------------------------------------------------------------------------------
    fun clearSession() {
        val file = File(context.filesDir, fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    // The method is synchronized on this instance, so two loads cannot write into values at the
    // same time.
    @Synchronized
    fun loadSession(): HashMap<String, String> {
        try {
            val file = File(context.filesDir, fileName)
            if (file.exists()) {
                val dbf = DocumentBuilderFactory.newInstance()
                val db = dbf.newDocumentBuilder()
                val doc = db.parse(file)
                doc.documentElement.normalize()
                val items = doc.getElementsByTagName(sessionTag)
                // Only the first session element is read. If there is none, item(0) is null and
                // the attribute access throws. The catch below then logs the error and returns
                // values unchanged.
                val node = items.item(0)
                for (i in 0 until node.attributes.length) {
                    // For example, an element with attributes user="a" and theme="dark" adds the
                    // entries user to a and theme to dark. Those entries replace any earlier
                    // values stored under the same names.
                    values[node.attributes.item(i).nodeName] = node.attributes.item(i).nodeValue
                }
            } else {
                values.clear()
            }
        } catch (ex: Exception) {
            Log.e(tag, "getValue", ex)
        }
        return values
    }
// ----------------------------------------------------------------------------------------------
// END CLASS
// ----------------------------------------------------------------------------------------------
}
