/*
 * Billing callbacks with empty default bodies, so implementers override only the ones they need.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import billing.ProductDetails
import com.android.billingclient.api.Purchase

interface PurchaseListener {
    fun onPurchasesUpdated(billingResult: BillingResult?, purchases: List<Purchase?>?) {}

    fun onPurchaseSuccess(purchases: List<Purchase?>?) {}

    fun onPurchaseHistory(productDetailsList: List<ProductDetails?>?) {}
}
