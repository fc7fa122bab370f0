/*
 * Wraps the Play Billing client so that one BillingListener receives every result.
 * getBillingClient builds the client with that listener and starts the connection. When setup
 * succeeds, the listener is told it is connected, then owned in-app and subscription purchases are
 * acknowledged and reported one by one, or "nothing bought" is reported. Price and purchase
 * requests share one SKU-details query and differ only in which listener callback gets the first
 * result. setListener must run before getBillingClient, and getBillingClient must run before any
 * query.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingManager implements BillingApi {

    private static final String TAG = BillingManager.class.getSimpleName();
    private BillingClient billingClient;
    private Context context;
    private BillingListener listener;

    public BillingManager(Context context){
        this.context = context;
    }

    /**
     * Synchronously gathers owned in-app and subscription purchases and acknowledges any not yet
     * acknowledged, without checking the outcome. Any exception, including a null client when
     * getBillingClient has not run, is logged and yields an empty list.
     */
    private List<Purchase> queryPurchases() {
        try {
            Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases("inapp");
            Purchase.PurchasesResult purchasesResultSub = this.billingClient.queryPurchases("subs");
            final List<Purchase> result = purchasesResult.getPurchasesList();
            result.addAll(purchasesResultSub.getPurchasesList());
            for(Purchase purchase : result){
                if (!purchase.isAcknowledged()) {
                    // Acknowledge the purchase
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        }
                    });
                }
            }
            return result;
        } catch(Exception e){
            Log.e(TAG, "getPurchase", e);
        }
        return new ArrayList<>();
    }

    static String getTag(){
        return TAG;
    }

    private BillingClientStateListener createBillingListener(){
        return new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    // ITEM_ALREADY_OWNED is treated like OK; any other setup result produces no
                    // listener callback at all.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

                        // The listener hears onConnected before any onTrialStarted or
                        // onNothingBought from this setup.
                        listener.onConnected();

                        final List<Purchase> result = queryPurchases();

                        for(Purchase purchase : result){
                            if (!purchase.isAcknowledged()) {
                                // Acknowledge the purchase
                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                    }
                                });
                            }
                            // Every owned purchase is reported with its SKU and purchase time,
                            // whatever the SKU; the listener decides which ones matter.
                            listener.onTrialStarted(purchase.getSku(), purchase.getPurchaseTime());
                        }

                        // Fires only when neither query returned a purchase, or when querying
                        // failed and queryPurchases fell back to an empty list.
                        if(result.isEmpty())
                            listener.onNothingBought();
                    }
                } catch(Exception e){
                    // A null listener or any failure inside a callback ends up here and is only
                    // logged.
                    Log.e(getTag(), "onBillingSetupFinished", e);
                }
            }

        };
    }

    @Override
    public BillingClient getBillingClient(){
        // Each call builds and connects a fresh client and replaces the stored one. The listener
        // set at this moment becomes the client's purchase-update listener, and a later
        // setListener does not change it.
        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.enablePendingPurchases();
        builder.setListener(listener);
        billingClient = builder.build();
        billingClient.startConnection(createBillingListener());
        return billingClient;
    }

    @Override
    public void setListener(BillingListener l){
        listener = l;
    }

    @Override
    public void requestPrice(String sku, boolean subscription) {
        // Price lookups use the same query as purchases with isPurchase false, so the result
        // arrives through onRateReceived.
        requestSkuDetails(sku, false, subscription);
    }

    private void requestSkuDetails(final String sku, final boolean isPurchase, final boolean subscription){
        // Queries exactly one SKU, in the SUBS catalog when subscription is true and in INAPP
        // otherwise.
        final SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(sku)).setType(subscription ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuDetailsList) {
                try {
                    // Only the list is checked, not the response code; a null or empty list
                    // produces no callback, so the caller hears nothing.
                    if (skuDetailsList != null && skuDetailsList.size() > 0){
                        // Only the first details entry is used: for a purchase it becomes
                        // BillingFlowParams for onPurchaseSet, otherwise its formatted price
                        // string goes to onRateReceived.
                        if (isPurchase){
                            listener.onPurchaseSet(BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
                        } else {
                            listener.onRateReceived(sku, skuDetailsList.get(0).getPrice());
                        }
                    }
                } catch(Exception e){
                    Log.e(getTag(), "onSkuDetailsResponse", e);
                }
            }
        });
    }

    @Override
    public void purchase(final String sku, final boolean subscription){
        try {
            // An exception thrown while starting the query, such as from a client not yet built,
            // is logged here rather than passed to the caller.
            requestSkuDetails(sku, true, subscription);
        } catch(Exception e){
            Log.e(TAG, "purchase", e);
        }
    }
}
