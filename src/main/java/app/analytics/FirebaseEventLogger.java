/*
 * Sends analytics events to Firebase Analytics. Both interface methods funnel into sendEvent,
 * which fetches the FirebaseAnalytics instance for the stored context on each call and logs the
 * event. Plain events pass null parameters; the other method passes a one-entry Bundle.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventLogger implements EventLogger {

    private static final String TAG = FirebaseEventLogger.class.getSimpleName();

    private Context context;

    public FirebaseEventLogger(Context context) {
        this.context = context;
    }

    @Override
    public void logEvent(String key) {
        sendEvent(key, null);
    }

    /**
     * Public, so callers can also pass a Bundle holding several parameters directly.
     */
    public void sendEvent(String eventName, Bundle params) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(eventName, params);
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failed report never reaches the caller.
            Log.e(TAG, "log", e);
        }
    }

    @Override
    public void logEventWithParam(String eventName, String paramName, String value) {
        Bundle params = new Bundle();
        params.putString(paramName, value);
        sendEvent(eventName, params);
    }
}
