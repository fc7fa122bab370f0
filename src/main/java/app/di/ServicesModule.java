/*
 * Module methods for service objects: a file-backed currency list store, a date format that
 * follows the device setting, and a BillingManager exposed as BillingApi. provideDataHelper and
 * provideAnalyticsLogger construct a new object on every call; provideDateFormat can return null.
 */
package app.di;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.transform.Transformer;

import app.billing.BillingApi;
import app.billing.BillingManager;
import app.data.CurrencyListFileStore;
import app.data.store.StringListStore;

public class ServicesModule {

    private static final String TAG = ServicesModule.class.getSimpleName();


    public StringListStore provideDataHelper(Context context, Transformer t) {
        return new CurrencyListFileStore(context, t);
    }

    public SimpleDateFormat provideDateFormat(final Context context) {
        SimpleDateFormat result = null;
        try {
            String strDateFormat = Settings.System.getString(context.getContentResolver(),
                    Settings.System.DATE_FORMAT);

            // An empty or absent system DATE_FORMAT falls back to the medium date format for the
            // context. Otherwise the stored pattern is used with English symbols, so a pattern
            // such as dd MMM yyyy prints month names in English.
            if (TextUtils.isEmpty(strDateFormat)) {
                result = (SimpleDateFormat) DateFormat.getMediumDateFormat(context.getApplicationContext());
            } else {
                result = new SimpleDateFormat(strDateFormat, Locale.ENGLISH);
            }
        } catch (Exception e) {
            // Any exception leaves result null, which DateFormatFactory's checkNotNull then
            // rejects.
            Log.e(TAG, "providesSimpleDateFormat", e);
        }
        return result;
    }

    public BillingApi provideAnalyticsLogger(Context context) {
        return new BillingManager(context);
    }

}
