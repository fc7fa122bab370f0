/*
 * Wraps RateSignIn and RateDatabase behind start/stop and two read methods, forwarding results to
 * a RateCache listener. The started flag gates the sign-in callback, so a stop() before sign-in
 * completes suppresses the flush. Each read first cancels the previous request, so only the newest
 * read holds the request field. Both reads share handOver, which clears the request and either
 * converts the rates into a case-insensitive DatedRate map for storeRates or logs the failure.
 */
package app.core.service;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.analytics.EventLogger;
import app.data.store.RateCache;
import ratedb.RateDatabase;
import ratedb.RateSignIn;
import tz.cc.data.model.DatedRate;

/**
 * The remote rate source (Firebase in the comments of its callers). start() signs in and then asks
 * the listener to flush; query() reads the rates from the remote database and hands them to the
 * listener's storeRates; loadCachedRates() hands over the last rates read without asking the
 * server. Results arrive on the main thread. One read is pending at a time.
 */
public class RateSource {

    private static final String TAG = "RateSource";

    private final EventLogger eventLogger;
    private final RateSignIn signIn = new RateSignIn();
    private final RateDatabase database = new RateDatabase();

    private RateCache listener;
    private RateDatabase.Request request;
    private boolean started = false;

    public RateSource(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public void setListener(RateCache listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        signIn.signIn(() -> {
            eventLogger.logEvent("rates_signed_in");
            // Checked again at delivery, because stop() may have run since start() and the
            // listener may be unset.
            if (started && listener != null) {
                listener.flush();
            }
        });
    }

    public void stop() {
        started = false;
        cancelQuery();
    }

    public void query() {
        // The older request is cancelled before the new one is stored, so the single request field
        // always refers to the latest read.
        cancelQuery();
        request = database.read(handOver(true));
    }

    public void loadCachedRates() {
        cancelQuery();
        request = database.readCached(handOver(false));
    }

    public void cancelQuery() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Stops, drops a pending read and a sign-in not delivered yet; start() signs in again.
     */
    public void shutdown() {
        stop();
        signIn.signOut();
    }

    /**
     * Served rates go to the listener keyed by code; fromServer is passed on as storeRates' flag.
     * An empty cache hands over nothing.
     */
    private RateDatabase.Listener handOver(boolean fromServer) {
        return new RateDatabase.Listener() {
            @Override
            public void onRates(List<RateDatabase.Rate> rates) {
                // Cleared before the checks, so a finished read never stays as the pending
                // request, even when nothing is handed over.
                request = null;
                // An empty result is dropped, so storeRates never receives an empty map.
                if (listener == null || rates.isEmpty()) {
                    return;
                }
                Map<String, DatedRate> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                // Duplicate codes, including ones that differ only in case, keep the last rate in
                // the list.
                for (RateDatabase.Rate rate : rates) {
                    map.put(rate.getCode(), new DatedRate(rate.getCode(), rate.getRate(), rate.getTimestamp()));
                }
                listener.storeRates(map, fromServer);
            }

            @Override
            public void onFailure(Exception e) {
                request = null;
                Log.e(TAG, "query", e);
                eventLogger.logEvent("rates_query_failed");
            }
        };
    }
}
