/*
 * Holds the application-level objects handed to the dependency graph: the Application, its
 * application Context and the widget class. It also builds an XML Transformer and a RateSource on
 * request. All three fields are set once in the constructor and only read afterwards.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;

import app.core.service.RateSource;
import app.analytics.EventLogger;

public class AppModule {

    private static final String TAG = AppModule.class.getSimpleName();

    private Context context;
    private Application application;
    private Class widgetClass;

    public AppModule(Application application, Class cls) {
        // Stores the application-wide context, which lives as long as the process rather than as
        // long as any single screen.
        this.context = application.getApplicationContext();
        this.widgetClass = cls;
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    /**
     * If looking up the factory or creating the Transformer throws, the error is logged and null
     * is returned, so callers must cope with a null Transformer.
     */
    public Transformer createTransformer() {
        Transformer t = null;
        try {
            TransformerFactory transFact = TransformerFactory.newInstance();
            t = transFact.newTransformer();
        } catch (Exception e) {
            Log.e(TAG, "providesTransformer", e);
        }

        return t;
    }

    public Class getWidgetClass() {
        return widgetClass;
    }

    /**
     * Package-private; called by RateSourceFactory in this package.
     */
    RateSource createRateSource(EventLogger eventLogger) {
        return new RateSource(eventLogger);
    }

}
