/*
 * Keeps one process-wide billing client, connects it, and sends purchase updates to whichever
 * PurchaseListener is current. getInstance creates the single instance lazily. init builds the
 * client on the application context and starts connecting, and connect does nothing once the
 * client is ready. On each update the current listener is told first, then each purchased,
 * unacknowledged purchase with products is acknowledged. When no listener is set, updates are
 * neither reported nor acknowledged.
 */
package app.billing

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import billing.BillingClient
import billing.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingManager {
    companion object {
        private var instance: BillingManager? = null

        var monthlyProductId: String = "com.pregnancyheartbeat.blessing.month"

        /**
         * The first check skips locking once the instance exists. The second check, inside the
         * lock, stops two threads that both saw null from each creating one.
         */
        fun getInstance(): BillingManager? {
            if (instance == null) {
                synchronized(BillingManager::class.java) {
                    if (instance == null) {
                        instance = BillingManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Null until init runs with a non-null context, and the private setter means only this class
     * can replace it.
     */
    var billingClient: BillingClient? = null
        private set
    /**
     * The update callback reads this at the time each update arrives, so replacing it sends later
     * results to the new listener.
     */
    var listener: PurchaseListener? = null

    fun init(context: Context?) {
        if (context == null) return

        // The client is built on the application context rather than on the context that was
        // passed in.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .enablePendingPurchases()
            .setListener(PurchasesUpdatedListener { billingResult: BillingResult, purchases: MutableList<Purchase>? ->
                val listener: PurchaseListener? = this.listener
                if (listener != null) {
                    listener.onPurchasesUpdated(billingResult, purchases)
                    // The listener sees every result, errors included, before a null or empty
                    // purchase list ends the handling.
                    if (purchases.isNullOrEmpty()) return@PurchasesUpdatedListener

                    for (purchase in purchases) {
                        // 非消耗品
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.products.isNotEmpty()) {
                            // Only unacknowledged purchases are acknowledged. The empty response
                            // listener ignores the outcome, so a failed acknowledgement is not
                            // retried here.
                            if (!purchase.isAcknowledged) {
                                billingClient!!.acknowledgePurchase(
                                    AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build(),
                                    AcknowledgePurchaseResponseListener { })
                            }
                        }
                    }
                }
            })
            .build()
        // Connecting starts right after the client is built, and success is only logged by
        // BillingConnectionListener.
        connect()
    }

    fun endConnection() {
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    fun isReady(): Boolean {
        // Ready needs both a built client and a connection that the client reports as established.
        return billingClient != null && billingClient!!.isReady
    }

    fun connect() {
        // An established connection is left alone. Without a prior init, billingClient is null at
        // this point.
        if (isReady()) return

        billingClient!!.startConnection(BillingConnectionListener())
    }

    /**
     * Only logs setup success and disconnection. Nothing here reconnects, so someone has to call
     * connect again after a disconnect.
     */
    class BillingConnectionListener : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e("TAGBilling", "连接成功，可以开始操作了~~~")
            }
        }

        override fun onBillingServiceDisconnected() {
            Log.e("TAGBilling", "连接失败")
        }
    }
}
