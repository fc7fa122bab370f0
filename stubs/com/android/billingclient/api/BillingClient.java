/*
 * Stand-in for Google Play Billing's client (the billing library is not served here). It answers
 * unpaid: it connects at once, owns no purchases, gives product details with a fixed price text
 * for every asked product, and a billing flow ends as cancelled by the user. Only a test's own
 * call to recordPurchase records a purchase; that purchase is then listed by queryPurchases and a
 * billing flow for its product ends with it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Price text of every product this stand-in describes. */
    static final String PRICE = "$1.99";

    private static final List<Purchase> purchases = new ArrayList<>();

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, build() here accepts a missing listener and does not require
         * enablePendingPurchases(); the library throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: records that the user bought the in-app product sku at purchaseTime (epoch
     * milliseconds). The purchase starts unacknowledged.
     */
    public static void recordPurchase(String sku, long purchaseTime) {
        synchronized (purchases) {
            purchases.add(new Purchase(sku, SkuType.INAPP, purchaseTime, "token-" + sku + "-" + purchaseTime));
        }
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // The setup result arrives synchronously inside startConnection here; Play Billing reports
        // it later, asynchronously.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    /** The recorded purchases of the given product type, in a new list. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getSkuType().equals(skuType)) {
                    list.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.setAcknowledged();
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    /** Details for each asked product, all with the same price text. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, PRICE));
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
    }

    /**
     * The flow ends at once through the purchases listener: with the test-recorded purchase of the
     * product if there is one, otherwise as cancelled by the user.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> bought = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(params.getSku())) {
                    bought.add(purchase);
                }
            }
        }
        if (bought.isEmpty()) {
            // The listener runs synchronously, before launchBillingFlow returns; with the real
            // library the result comes after the user leaves the purchase screen.
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought);
        }
        return result(BillingResponseCode.OK);
    }
}
