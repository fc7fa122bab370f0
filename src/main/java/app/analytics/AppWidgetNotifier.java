/*
 * Asks every placed widget of one widget class to redraw by sending an explicit
 * ACTION_APPWIDGET_UPDATE broadcast that carries their ids. The context and widget class are fixed
 * at construction and reused on each notifyWidget call.
 */
package app.analytics;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppWidgetNotifier implements WidgetNotifier {

    private static final String TAG = AppWidgetNotifier.class.getSimpleName();

    private Context context;
    private Class widgetClass;

    public AppWidgetNotifier(Context context, Class cls) {
        this.context = context;
        this.widgetClass = cls;
    }

    @Override
    public synchronized void notifyWidget() {
        try {
            Intent update = new Intent(context, widgetClass);

            update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, widgetClass));

            // With no widget of this class placed, the id array is empty and no broadcast is sent.
            if (ids != null && ids.length > 0) {
                update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

                context.sendBroadcast(update);
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, so callers never see an exception from a widget
            // refresh.
            Log.e(TAG, "notifyWidget", e);
        }
    }
}
