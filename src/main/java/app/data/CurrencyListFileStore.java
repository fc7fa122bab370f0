/*
 * Persists a list of strings as an XML file in the app's files directory and keeps the last list
 * read or written in memory. getValues parses the file with a pull parser on first use and serves
 * the cached list after that. setValues builds a DOM, serializes it with the injected Transformer
 * and then replaces the cache. setFileName must be called before either, since both resolve the
 * file from the current name.
 */
package app.data;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.data.store.StringListStore;

/**
 * Stores a list of strings as <curs><currency>…</currency></curs> in a file under the app files
 * directory. The file name comes from setFileName and must be set before reading or writing.
 */
public class CurrencyListFileStore implements StringListStore {

    private static final String TAG = CurrencyListFileStore.class.getSimpleName();

    private final Context context;

    /**
     * Supplied by the caller, so output settings of the written XML, such as indentation or
     * encoding, are decided outside this class.
     */
    private final Transformer transformer;

    private String fileName;

    // Cached currency list, loaded from the file on first read.
    private List<String> currencies;

    public CurrencyListFileStore(Context context, Transformer transformer) {
        this.context = context;
        this.transformer = transformer;
    }

    @Override
    public synchronized String[] getValues() {
        ArrayList<String> list = new ArrayList<>();
        try {
            if (this.currencies == null) {
                // The cache is assigned before reading, so a missing file, or a parse that throws
                // partway, leaves the empty or partly filled list cached, and later calls do not
                // read the file again.
                this.currencies = list;
                File file = new File(this.context.getFilesDir(), this.fileName);
                if (file.exists()) {
                    try (FileInputStream stream = new FileInputStream(file)) {
                        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                        // A null encoding lets the parser detect the encoding from the stream.
                        parser.setInput(stream, null);
                        int eventType = parser.getEventType();
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            String name = parser.getName();
                            if (eventType == XmlPullParser.START_TAG && name.equals("currency")) {
                                // Steps onto the text event inside the element; for an empty
                                // <currency/> element getText returns null and nothing is added.
                                // Repeated text is skipped, so a file holding USD, EUR, USD yields
                                // [USD, EUR].
                                parser.next();
                                String text = parser.getText();
                                if (text != null && !list.contains(parser.getText())) {
                                    list.add(text);
                                }
                            }
                            eventType = parser.next();
                        }
                    }
                    this.currencies = list;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getCurs", e);
        }
        Object[] values = new Object[0];
        if (this.currencies != null) {
            values = this.currencies.toArray();
        }
        // Copies the Object array from toArray into a String array of the same length.
        return Arrays.copyOf(values, values.length, String[].class);
    }

    @Override
    public synchronized void setValues(String[] values) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        FileOutputStream stream = null;
        try {
            Document document = factory.newDocumentBuilder().newDocument();
            Element root = document.createElement("curs");
            document.appendChild(root);
            for (int i = 0; i < values.length; i++) {
                Element element = document.createElement("currency");
                element.setTextContent(values[i]);
                root.appendChild(element);
            }
            DOMSource source = new DOMSource(document);
            // FileOutputStream truncates an existing file, so the new list replaces the old
            // contents.
            stream = new FileOutputStream(new File(this.context.getFilesDir(), this.fileName));
            this.transformer.transform(source, new StreamResult(stream));
            stream.flush();
            // The cache changes only after the transform succeeded; it is a fixed-size list backed
            // by the caller's array.
            this.currencies = Arrays.asList(values);
        } catch (Exception e) {
            Log.e(TAG, "writeCurs", e);
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                Log.e(TAG, "writeCurs", e);
            }
        }
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
