/*
 * Billing operations: set a result listener, obtain the client, request one SKU's price, or start
 * its purchase.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;

public interface BillingApi {
    void setListener(BillingListener i);
    void requestPrice(String sku, boolean isSubscription);
    BillingClient getBillingClient();
    void purchase(String sku, boolean isSubscription);
}
