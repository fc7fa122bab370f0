/*
 * Contract for recording named analytics events, with or without one string parameter.
 */
package app.analytics;

public interface EventLogger {
    void logEvent(String key);

    void logEventWithParam(String eventName, String paramName, String value);
}
