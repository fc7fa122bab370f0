/*
 * Manages one RewardedAd at a time. load() replaces the field with a fresh ad, requests it, and
 * reports success or failure through AdCallback.onAdLoaded. show() presents only a loaded ad and
 * relays the reward and the close. The close handler passes on whether a reward was earned and
 * then starts the next load, so loads chain from construction onward.
 */
package app.core.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads a rewarded ad for the given ad unit and shows it on request, reporting load, reward and
 * close to the callback. After an ad is closed the next one is loaded.
 */
public class RewardedAdLoader {

    private final Context context;
    private final String unitId;
    private final AdCallback callback;
    private RewardedAd rewardedAd;

    public RewardedAdLoader(Context context, String unitId, AdCallback callback) {
        this.context = context;
        this.unitId = unitId;
        this.callback = callback;
        load();
    }

    private void load() {
        // Each load builds a new RewardedAd object, so show() always tests the newest one rather
        // than an ad already shown.
        rewardedAd = new RewardedAd(context, unitId);
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                callback.onAdLoaded(true);
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                callback.onAdLoaded(false);
            }
        });
    }

    /** Shows the ad if one has loaded; otherwise nothing is shown. */
    public void show(Activity activity) {
        if (!rewardedAd.isLoaded()) {
            return;
        }
        rewardedAd.show(activity, new RewardedAdCallback() {
            // Each show gets a fresh callback, so this flag starts false; an ad closed without a
            // reward reports false.
            private boolean rewarded = false;

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                rewarded = true;
                callback.onRewardEarned();
            }

            @Override
            public void onRewardedAdClosed() {
                callback.onAdClosed(rewarded);
                // The close is reported before the reload starts, so the callback sees this show's
                // result before any later onAdLoaded.
                load();
            }
        });
    }
}
