/*
 * Single-method contract for telling the app's widgets that their data changed.
 */
package app.analytics;

public interface WidgetNotifier {

    void notifyWidget();
}
