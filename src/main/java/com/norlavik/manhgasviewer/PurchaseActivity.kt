/*
 * Shows the purchase screen and opens a Google Play Billing connection. The billing client is
 * built when the activity object is constructed, with purchaseUpdateListener as its purchase
 * callback and pending purchases enabled. onCreate then sets the layout and calls
 * setupBillingClient, which starts the connection.
 */
package com.norlavik.manhgasviewer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseActivity : AppCompatActivity() {

    /**
     * The billing library calls this with the result code and the list of purchases.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, list ->

    }

    private var billingClient: BillingClient = BillingClient.newBuilder(this@PurchaseActivity)
        .setListener(purchaseUpdateListener)
        .enablePendingPurchases()
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        setupBillingClient()
    }

    private fun setupBillingClient() {
        // startConnection returns at once, and the outcome arrives later in
        // onBillingSetupFinished. Only the OK code is matched, so any other code passes through
        // the when with no action.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // everything is fine
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }
}
