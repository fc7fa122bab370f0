/*
 * Stand-in for Google Mobile Ads' reward of a rewarded ad (the ads SDK is not served here).
 */
package com.google.android.gms.ads.rewarded;

/**
 * Has no type or amount here, unlike the SDK's reward item, which carries both.
 */
public interface RewardItem {
}
