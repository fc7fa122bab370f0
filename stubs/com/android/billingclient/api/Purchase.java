/*
 * Stand-in for Google Play Billing's purchase (the billing library is not served here). Only
 * BillingClient.recordPurchase, a test's own call, creates one.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    private final String sku;
    private final String skuType;
    private final long purchaseTime;
    private final String purchaseToken;
    private boolean acknowledged;

    Purchase(String sku, String skuType, long purchaseTime, String purchaseToken) {
        this.sku = sku;
        this.skuType = skuType;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    String getSkuType() {
        return skuType;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Play Billing's Purchase has no such setter; there, acknowledged is read from the purchase
     * JSON.
     */
    void setAcknowledged() {
        acknowledged = true;
    }

    /**
     * Play Billing's PurchasesResult also carries a response code.
     */
    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
