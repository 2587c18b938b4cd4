/*
 * Wraps a Play Billing client to sell an ads-removal in-app product and to check whether it is
 * owned. The constructor builds the client with a purchase listener and then starts the
 * connection. Connection results set canProceedBilling and are passed on through
 * BillingConnection. Purchase updates are scanned for the ads-removal product, acknowledged when
 * needed, and reported through AdsPurchasedCallback. purchasedYet first reads the stored
 * ads-removed flag and then queries purchase history, which only works once setup has finished
 * with OK. startBillingProduct and getProductPrice query SKU details asynchronously.
 */
package com.norlavik.manhgasviewer;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.norlavik.manhgasviewer.base.MangaReaderApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingLogic {

    /**
     * Created once in the constructor and shared by every query and billing flow below.
     */
    private BillingClient billingClient;
    private Context context;
    /**
     * Becomes true only when setup finishes with OK, and false again on disconnect. If setup
     * finishes with any other code it stays false, and purchasedYet then reports an error instead
     * of querying history.
     */
    private boolean canProceedBilling = false;

    public BillingLogic(Context context, AdsPurchasedCallback adsPurchasedCallback, BillingConnection billingConnection) {
        this.context = context;
        // Receives the results of every billing flow launched through startBillingProduct, so it
        // has to be supplied when the client is built.
        createBillingClient(new PurchasesUpdatedListener() {

            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
                int responseCode = result.getResponseCode();
                boolean adsRemovePurchased = false;
                // A non-OK code or a null list leaves adsRemovePurchased false, so the callback
                // below still fires, reporting false.
                if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    for (Purchase purchase : list) {
                        // The loop stops at the first matching purchase (break below), so later
                        // purchases in the same update are not examined.
                        if (handleAdsRemovePurchase(purchase)) {
                            adsRemovePurchased = true;
                            // For a purchase that is already acknowledged, the stored flag is not
                            // written here, yet the callback still reports true.
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                // TODO handle what to do if this billing set finished with error
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                                        int code = result.getResponseCode();
                                        if (code == BillingClient.BillingResponseCode.OK) {
                                            // The flag is stored only after the acknowledgement
                                            // returns OK. purchasedYet reads it to skip the
                                            // history query.
                                            MangaReaderApp.getInstance().getSharedPreferncesManager().setAdsRemoved(true);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
                // Runs before the asynchronous acknowledgement completes, so true can arrive
                // before the flag is stored.
                adsPurchasedCallback.onComplete(adsRemovePurchased);
            }
        });
        startBillingConnection(billingConnection);
    }

    /**
     * Only the first product ID of the purchase is checked. A PENDING purchase of
     * "ads_remove_forever_v2" returns false, and only the PURCHASED state returns true.
     */
    private boolean handleAdsRemovePurchase(Purchase purchase) {
        String purchasedSkuId = purchase.getProducts().get(0);
        return purchasedSkuId.equals("ads_remove_forever_v2") &&
                purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    /**
     * The result arrives later on the listener. Only an OK setup calls onConnected(true), and
     * other setup codes produce no callback.
     */
    private void startBillingConnection(BillingConnection billingConnection) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int resultCode = billingResult.getResponseCode();
                if (resultCode == BillingClient.BillingResponseCode.OK) {
                    canProceedBilling = true;
                    billingConnection.onConnected(true);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                canProceedBilling = false;
                billingConnection.onConnected(false);
            }
        });
    }

    /**
     * Pending purchases must be enabled on this builder before build() succeeds.
     */
    private void createBillingClient(PurchasesUpdatedListener listener) {
        billingClient = BillingClient
                .newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * Queries all the given IDs as in-app SKUs but launches a flow only for the first details
     * returned. For example, with IDs "a" and "b" both found, the flow uses whichever comes first
     * in the result. The purchase outcome arrives through the constructor's listener, not here.
     */
    public void startBillingProduct(Activity activity, String... productIDs) {
        List<String> skuList = new ArrayList<>();
        skuList.addAll(Arrays.asList(productIDs));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // A null or empty details list, such as for unknown IDs, means no flow is
                    // launched and nothing is reported.
                    if (skuDetailsList != null &&
                            skuDetailsList.size() > 0) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList.get(0))
                                .build();
                        int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                    }
                });
    }

    /**
     * A true stored flag answers true for any productId, without contacting the billing service.
     */
    public void purchasedYet(String productId, PurchaseHistoryComplete purchaseHistoryComplete){
        if (MangaReaderApp.getInstance().getSharedPreferncesManager().getAdsRemoved()) {
            // ads removal is already stored locally
            purchaseHistoryComplete.onComplete(true,"Product purchased");
        } else {
            // Needs the connection from startBillingConnection to have finished setup with OK.
            if (canProceedBilling) {
                QueryPurchaseHistoryParams historyParams = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build();
                billingClient.queryPurchaseHistoryAsync(historyParams, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                        if (list != null) {
                            boolean purchased = false;
                            for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                                String id = purchaseHistoryRecord.getProducts().get(0);
                                // Matches on the first product ID of each record. A match stores
                                // the ads-removed flag whichever product was asked for.
                                if (id.equals(productId)) {
                                    purchased = true;
                                    MangaReaderApp.getInstance().getSharedPreferncesManager().setAdsRemoved(true);
                                    break;
                                }
                            }
                            // Reports exactly once per non-null history list, either true with
                            // "Product purchased" or false with "Product not purchased".
                            purchaseHistoryComplete.onComplete(purchased, purchased ? "Product purchased" : "Product not purchased");
                        }
                    }
                });
            } else {
                // we can't access google billing service
                purchaseHistoryComplete.onError("Can't access billing client");
            }
        }
    }

    /**
     * Invokes the callback once for each details entry returned, normally once because a single ID
     * is queried. It is not invoked when the list is null or empty.
     */
    public void getProductPrice(ProductPriceCallback productPriceCallback, String productId){
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(Collections.singletonList(productId)).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null &&
                            skuDetailsList.size() > 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            productPriceCallback.onProductPriceReceived(skuDetails.getPrice());
                        }
                    }
                });
    }

    /**
     * Result of purchasedYet. onError is used when the client is not connected.
     */
    public interface PurchaseHistoryComplete {
        void onComplete(boolean purchased, String productDescription);

        void onError(String message);
    }

    public interface ProductPriceCallback {
        void onProductPriceReceived(String productDetails);
    }

    /**
     * Receives true after a successful setup and false on disconnect.
     */
    public interface BillingConnection {
        void onConnected(boolean connetced);
    }

    /**
     * Receives whether an update contained a purchased ads-removal product.
     */
    public interface AdsPurchasedCallback {
        void onComplete(boolean adsRemoved);

        void onError();
    }
}
