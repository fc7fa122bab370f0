/*
 * Stand-in for Google Mobile Ads' ad event listener (the ads SDK is not served here).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
