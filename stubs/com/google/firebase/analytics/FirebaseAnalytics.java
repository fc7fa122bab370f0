/*
 * Stand-in for Firebase Analytics (the Firebase SDK is not served here): events are written to
 * the Android log and go nowhere else.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs the event name and its parameters (none when params is null). */
    public void logEvent(String name, Bundle params) {
        // Any event name is logged here, while Firebase drops invalid names, such as those with
        // reserved prefixes.
        Log.i(TAG, "logEvent " + name + (params == null ? "" : " " + params));
    }
}
