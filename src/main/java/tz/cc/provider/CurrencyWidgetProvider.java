/*
 * Draws a home-screen currency converter widget and swaps its two currencies when the widget's
 * switch button is tapped. The update path and the receive path both queue a task on the injected
 * RateService. Each task first restores any unset amount, source currency and target currency from
 * the stored session settings. It then starts, queries or stops the RateSource according to the
 * QueryExchangeRate setting. FirebaseHandler receives fresh rates, stores them in the RateService
 * and asks for a redraw when the rate changed. buildViews renders amounts, currency codes and a
 * one-unit rate line from the RateService's current state.
 */
package tz.cc.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Map;
import java.util.TreeMap;

import dagger.android.AndroidInjection;

import util.format.RateFormats;
import app.core.service.RateSource;
import app.core.service.RateService;
import app.analytics.EventLogger;
import app.analytics.WidgetNotifier;

import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.DatedRate;
import app.data.store.AppDatabase;
import app.data.store.RateCache;
import app.data.store.SettingsStore;
import app.data.store.SettingsStore.SettingKey;

import tz.cc.activity.MainActivity;
import tz.cc.activity.R;

public class CurrencyWidgetProvider extends AppWidgetProvider {
    private static final String TAG = CurrencyWidgetProvider.class.getSimpleName();
    /**
     * Action of the broadcast sent by the switch button; createReceiveTask swaps currencies only
     * for this action.
     */
    public static String ACTION_WIDGET_BUTTON = "tz.cc.provider.WIDGET_BUTTON";
    /**
     * Package-visible fields that CurrencyWidgetProviderSetter assigns.
     */
    EventLogger analytics;
    WidgetNotifier store;
    RateSource rateSource;
    SettingsStore remoteSettings;
    RateService conversion;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes before super.onReceive because the superclass passes update broadcasts
        // on to onUpdate, which reads the injected fields.
        AndroidInjection.inject(this, context);
        super.onReceive(context, intent);
        // A receive task is queued for every broadcast, including updates that also queued an
        // update task; it changes the widget only for ACTION_WIDGET_BUTTON.
        conversion.execute(createReceiveTask(context, intent));
        analytics.logEvent(TAG + "_onReceive");
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        try {
            conversion.execute(createUpdateTask(context, appWidgetManager, appWidgetIds));
            analytics.logEvent(TAG + "_onUpdate");
        } catch (Exception e) {
            Log.e(TAG, "onUpdate", e);
        }
    }

    private AppDatabase.Callback createUpdateTask(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        return () -> {
            initConversion();

            handleFirebase();

            // Redraws every widget of this provider, not only appWidgetIds; those ids only travel
            // as an extra on the switch intent.
            int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CurrencyWidgetProvider.class));

            for (int widgetId : allWidgetIds) {
                try {
                    /* Set Events*/
                    RemoteViews remoteViews = buildViews(context);
                    Intent intent = new Intent(context, CurrencyWidgetProvider.class);
                    intent.setAction(ACTION_WIDGET_BUTTON);
                    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                    // Request code 0 with FLAG_UPDATE_CURRENT means all widgets share one
                    // PendingIntent, whose extras are replaced by the latest ones.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    remoteViews.setOnClickPendingIntent(R.id.widgetBtnSwitch, pendingIntent);
                    //Open currency converter
                    Intent openMainActivityIntent = new Intent(context, MainActivity.class);
                    PendingIntent pendingIntentOpenMainAcitivty = PendingIntent.getActivity(context, 0,
                            openMainActivityIntent, 0);
                    // Tapping the currency area opens MainActivity.
                    remoteViews.setOnClickPendingIntent(R.id.widgetcurrency, pendingIntentOpenMainAcitivty);
                    appWidgetManager.updateAppWidget(widgetId, remoteViews);
                } catch (Exception e) {
                    Log.e(TAG, "onUpdate", e);
                }
            }
        };
    }

    private AppDatabase.Callback createReceiveTask(Context context, Intent intent) {
        return () -> {
            try {
                initConversion();

                handleFirebase();

                // Other broadcasts still run initConversion and handleFirebase, but they leave the
                // widget unchanged.
                if (ACTION_WIDGET_BUTTON.equals(intent.getAction())) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

                    String from = conversion.getFrom();
                    String to = conversion.getTo();

                    // Swaps the pair; for example, USD to EUR becomes EUR to USD. Both new values
                    // are then written back to the session settings.
                    conversion.setFrom(to);
                    conversion.setTo(from);
                    // Case-insensitive keys, so lookups of the From and To labels match regardless
                    // of letter case.
                    Map<String, CurrencyPair> currencyMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
                    currencyMap.put(CurrencyPair.Direction.From.label, new CurrencyPair(CurrencyPair.Direction.From.label, conversion.getFrom()));
                    currencyMap.put(CurrencyPair.Direction.To.label, new CurrencyPair(CurrencyPair.Direction.To.label, conversion.getTo()));
                    /*persist states*/
                    remoteSettings.setSessionMap(currencyMap);

                    RemoteViews views = buildViews(context);
                    ComponentName componentName = new ComponentName(context, CurrencyWidgetProvider.class);
                    // Updates every instance through the component name, because all widgets share
                    // the swapped pair.
                    appWidgetManager.updateAppWidget(componentName, views);
                    analytics.logEvent(TAG + "_WIDGET_BUTTON");
                }
            } catch (Exception e) {
                Log.e(TAG, "onReceive", e);
            }
        };
    }

    private void handleFirebase() {
        try {
            //Firebase Query exchange rate
            if (!rateSource.isStarted() && Boolean.parseBoolean(remoteSettings.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode())) {
                // Only a call made while the source is stopped attaches a new FirebaseHandler and
                // starts it; later calls reuse the running source.
                rateSource.setListener(new FirebaseHandler());
                rateSource.start();
            }
            if (Boolean.parseBoolean(remoteSettings.getSessionMap().get(SettingKey.QueryExchangeRate.getKey()).getToCode())) {
                rateSource.query();
            }
            if (!Boolean.parseBoolean(remoteSettings.getSessionMap().get(SettingKey.QueryExchangeRate.getKey()).getToCode())) {
                rateSource.cancelQuery();
                rateSource.stop();
            }
        } catch (Exception e) {
            Log.e(TAG, "handleFirebase", e);
        }
    }

    private class FirebaseHandler implements RateCache {
        @Override
        public void storeRates(Map<String, DatedRate> currenciesNote, boolean updateTimeAndDate) {
            try {  //Persist currencies contained the firebase db
                // Example: if the shown rate is 1.08 and the new data leaves it at 1.08, no redraw
                // is requested, but the rates are still saved.
                double shownRate = conversion.getExchangeRate();
                conversion.setRates(currenciesNote);
                // The redraw queries again (handleFirebase): redraw only for a changed rate, or it never ends.
                if (conversion.getExchangeRate() != shownRate) {
                    store.notifyWidget();
                }
                conversion.saveRates();
            } catch (Exception e) {
                Log.e(TAG, "WidgetFirebaseHandler - addCurrencies", e);
            }
        }

        @Override
        public void flush() {
            //Firebase Query exchange rate
            try {
                // Repeats handleFirebase's query-or-stop logic but never starts the source.
                if (Boolean.parseBoolean(remoteSettings.getSessionMap().get(SettingsStore.SettingKey.QueryExchangeRate.getKey()).getToCode())) {
                    rateSource.query();
                }
                if (!Boolean.parseBoolean(remoteSettings.getSessionMap().get(SettingKey.QueryExchangeRate.getKey()).getToCode())) {
                    rateSource.cancelQuery();
                    rateSource.stop();
                }
            } catch (Exception e) {
                Log.e(TAG, "handleFirebase", e);
            }
        }
    }

    private void initConversion() {
        // All three restore steps share one try, so a failure in an earlier step skips the later
        // ones.
        try {
            // The stored amount is loaded only while none is set, the RateService still holds the
            // Double.MIN_VALUE marker, and the stored text is non-empty. Non-numeric text makes
            // parseDouble throw, which is logged.
            if (!conversion.isAmountSet() && conversion.getAmount() == Double.MIN_VALUE &&
                    !remoteSettings.getSessionMap().get(SettingKey.CurrentValue.getKey()).getToCode().equals("")) {
                conversion.setAmount(Double.parseDouble(remoteSettings.getSessionMap().get(SettingKey.CurrentValue.getKey()).getToCode()));
            }
            if (!conversion.isFromSet()) {
                //From
                conversion.setFrom(remoteSettings.getSessionMap().get(SettingKey.From.getKey()).getToCode());
            }
            //To
            if (!conversion.isToSet()) {
                conversion.setTo(remoteSettings.getSessionMap().get(SettingKey.To.getKey()).getToCode());
            }
        } catch (Exception e) {
            Log.e(TAG, "initConversion", e);
        }
    }

    private RemoteViews buildViews(Context context) {
        //Construct the RemoteViews object
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_currency);

        double currencyFrom;
        double currencyTo;

        // With no amount (Double.MIN_VALUE), one unit is shown: at a rate of 0.92 the widget reads
        // 1 and 0.92, while an amount of 50 gives 50 and 46.
        if (conversion.getAmount() == Double.MIN_VALUE) {
            currencyFrom = 1.0;
            currencyTo = conversion.getExchangeRate();
        } else {
            currencyFrom = conversion.getAmount();
            currencyTo = conversion.getAmount() * conversion.getExchangeRate();
        }
        //From
        remoteViews.setTextViewText(R.id.tvWidgetFrom, conversion.getFrom());
        // Both amounts use getNumberFractions digits, which is 2 unless the setting says
        // otherwise.
        remoteViews.setTextViewText(R.id.tvWidgetValueFrom, RateFormats.getFormat(getNumberFractions()).format(currencyFrom));
        //To
        remoteViews.setTextViewText(R.id.tvWidgetTo, conversion.getTo());
        remoteViews.setTextViewText(R.id.tvWidgetValueTo, RateFormats.getFormat(getNumberFractions()).format(currencyTo));
        //ExchangeRate
        remoteViews.setTextViewText(R.id.tvWidgetExchangeRate, buildRateText());
        return remoteViews;
    }

    /**
     * Synchronized on the provider instance; returns an empty string if reading or formatting the
     * rate throws.
     */
    private synchronized String buildRateText() {
        String rateText = "";
        try {
            Double currentRate = conversion.getExchangeRate();
            if (currentRate == null) {
                rateText = conversion.getFrom() + " / "
                        + conversion.getTo() + " ";
            } else {
                currentRate = conversion.getExchangeRate();
                // The 4-digit text, with commas turned into dots, serves only to pick the format
                // shown.
                String exchangeRateFormatted = RateFormats.getFormat(4).format(currentRate).replace(",", ".");
                // A 4-digit text starting with 0 and ending in 0000, such as 0.0000, loses the
                // rate, so 8 fraction digits are shown instead.
                if (exchangeRateFormatted.startsWith("0") && exchangeRateFormatted.endsWith("0000")) {
                    rateText = "1 " +
                            conversion.getFrom() + " = "
                            + RateFormats.getFormat(8).format(conversion.getExchangeRate()) + " "
                            + conversion.getTo() + " ";
                } else {
                    rateText = "1 " +
                            conversion.getFrom() + " = "
                            + RateFormats.getFormat(4).format(conversion.getExchangeRate()) + " "
                            + conversion.getTo() + " ";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getExchangeRateText", e);
        }

        return rateText;
    }

    public int getNumberFractions() {
        int numberFractions = 2;
        try {
            // Falls back to 2 when the setting is missing or is not an integer.
            numberFractions = Integer.parseInt(remoteSettings.getSessionMap().get(SettingKey.NumberFractions.getKey()).getToCode());
        } catch (Exception ex) {
            //already set
        }
        return numberFractions;
    }
}
