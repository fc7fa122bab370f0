package app.core.ads;

/**
 * Events of a rewarded ad, as RewardedAdLoader reports them.
 */
public interface AdCallback {

    /** The user watched the ad and earned its reward. */
    void onRewardEarned();

    /** A load finished: true when an ad is ready to show, false when none could be loaded. */
    void onAdLoaded(boolean isLoaded);

    /** The ad was closed; canReward tells whether the reward was earned while it was shown. */
    void onAdClosed(boolean canReward);
}
