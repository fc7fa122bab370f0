/*
 * Stand-in for Google Mobile Ads' SDK entry point (the ads SDK is not served here): there is
 * nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
