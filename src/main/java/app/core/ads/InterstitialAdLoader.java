/*
 * Wraps a single Mobile Ads InterstitialAd. The constructor fixes its unit id, installs a close
 * listener and starts the first load, and show() only displays an ad that has already loaded.
 */
package app.core.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial ad loaded for the given ad unit and shows it on request. A closed ad is
 * replaced by a new load.
 */
public class InterstitialAdLoader {

    private final InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context, String unitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading on close keeps the next show() ready; without it, a shown ad would
                // leave nothing loaded.
                load();
            }
        });
        load();
    }

    private void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ad if one has loaded; otherwise nothing is shown. */
    public void show() {
        // A call made before the load finishes, or after a failed load, does nothing and queues no
        // later show.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
