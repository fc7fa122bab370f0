/*
 * Callbacks that a billing implementation reports to: connection, each owned purchase with its
 * time, nothing owned, SKU prices, prepared purchase flows, and purchase updates.
 */
package app.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.PurchasesUpdatedListener;

public interface BillingListener extends PurchasesUpdatedListener {
    void onNothingBought();
    void onTrialStarted(String sku, long startTime);
    void onRateReceived(String sku, String rate);
    void onPurchaseSet(BillingFlowParams result);
    void onConnected();
}
