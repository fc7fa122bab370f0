/*
 * Stand-in for Google Play Billing's product details (the billing library is not served here).
 */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String price;

    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    /** The formatted price text. */
    public String getPrice() {
        return price;
    }
}
