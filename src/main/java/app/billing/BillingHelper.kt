/*
 * Wraps the billing client held by the BillingManager singleton to start a subscription purchase,
 * look up product details and list owned subscriptions, and reports results through a
 * PurchaseListener. Each method reaches the client through BillingManager.getInstance(), so
 * BillingManager.init must have run first. Only queryProductDetails checks isReady before sending.
 * A purchase launch stores its listener on the manager only when the launch returns OK, and the
 * manager's purchase-update callback then reports to it. Product details come back through
 * onPurchaseHistory, and owned subscriptions through onPurchaseSuccess.
 */
package app.billing

import android.app.Activity
import billing.BillingClient
import billing.BillingFlowParams
import com.android.billingclient.api.BillingResult
import billing.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import billing.QueryProductDetailsParams
import billing.ProductParams

class BillingHelper {
    companion object {
        val TAG: String = BillingHelper::class.java.simpleName
    }

    fun launchPurchaseFlow(listener: PurchaseListener?, activity: Activity?, productDetails: ProductDetails?) {
        // Without product details there is nothing to buy, so no flow starts and no listener is
        // stored.
        if (productDetails == null) return

        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
            ArrayList<BillingFlowParams.ProductDetailsParams>()
        // The flow holds one product, and its offer token comes from the first subscription offer,
        // so the details must describe a subscription that has at least one offer.
        productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                .setOfferToken(productDetails.subscriptionOfferDetails!![0].offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val billingResult: BillingResult = BillingManager.getInstance()!!.billingClient!!
            .launchBillingFlow(activity!!, billingFlowParams)

        // The purchase result arrives later through BillingManager's purchase-update callback,
        // which reads this field. On a failed launch, whatever listener was stored before stays in
        // place.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            BillingManager.getInstance()!!.listener = listener
        }
    }

    fun queryProductDetails(listener: PurchaseListener?, productType: String?, vararg productIds: String?) {
        // No ids means no products to query, so it returns without calling the listener.
        if (productIds.isNullOrEmpty()) return

        val manager: BillingManager = BillingManager.getInstance()!!
        // While the client is not connected it returns silently, and the listener gets no call.
        if (!manager.isReady()) return

        val productList: MutableList<QueryProductDetailsParams.Product> =
            ArrayList<QueryProductDetailsParams.Product>()
        // Each id becomes one product of the same type, so two ids with "subs" build two entries.
        for (id in productIds) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(id!!).setProductType(productType!!).build()
            )
        }
        val params: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        BillingManager.getInstance()!!.billingClient!!.queryProductDetailsAsync(params,
            ProductDetailsResponseListener { billingResult: BillingResult, list: MutableList<ProductDetails> ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    listener!!.onPurchaseHistory(list)
                }
            })
    }

    fun querySubscriptions(listener: PurchaseListener?) {
        val params: ProductParams = ProductParams.newBuilder()
            .setProductType("subs")
            .build()

        // Owned "subs" purchases go to onPurchaseSuccess whatever the response code, so an error
        // also reaches the listener, with whatever list the client returns.
        BillingManager.getInstance()!!.billingClient!!.queryPurchasesAsync(
            params
        ) { billingResult: BillingResult, purchases: MutableList<Purchase> ->
            listener!!.onPurchaseSuccess(purchases)
        }
    }
}
