/*
 * Stand-in for Google Mobile Ads' rewarded ad (the ads SDK is not served here). No ad is served:
 * a load request stays pending until a test calls deliverLoadedAd(), which loads the most recently
 * requested ad. A loaded ad, when shown, opens, grants its reward and closes at once.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    /** The latest load request not yet answered; only a test's deliverLoadedAd() answers it. */
    private static RewardedAd pending;

    private RewardedAdLoadCallback loadCallback;
    private boolean loaded;

    /**
     * The context and ad unit id are ignored here, whereas the SDK loads ads for that unit.
     */
    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        synchronized (RewardedAd.class) {
            loadCallback = callback;
            pending = this;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        callback.onRewardedAdClosed();
    }

    /**
     * For tests only: loads the most recently requested rewarded ad and tells its load callback.
     *
     * @return false when no load request was pending
     */
    public static boolean deliverLoadedAd() {
        RewardedAd ad;
        synchronized (RewardedAd.class) {
            ad = pending;
            pending = null;
        }
        if (ad == null) {
            return false;
        }
        // No load ever fails here, so onRewardedAdFailedToLoad is never called.
        ad.loaded = true;
        ad.loadCallback.onRewardedAdLoaded();
        return true;
    }
}
