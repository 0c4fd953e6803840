/*
 * Shows a centred, fixed-size popup that starts a monthly subscription purchase. Construction
 * initialises BillingManager and wires the pay button. A click, unless App already reports a
 * purchase, asks BillingHelper to query "subs" details for BillingManager.monthlyProductId, with
 * this window as the listener. onPurchaseHistory launches the purchase flow for the first product
 * detail it receives, and onPurchasesUpdated records a completed purchase in App and hides the
 * banner. Show and dismiss pass 0.8 and 1 to ScreenUtil.fadeWindow.
 */
package com.solderio.heart.blessing.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import ads.AdManager
import app.billing.BillingHelper
import app.billing.BillingManager
import app.billing.PurchaseListener
import app.ui.ScreenUtil
import billing.ProductDetails
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.solderio.heart.blessing.App
import com.solderio.heart.blessing.R

class RemoveAdsPopWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : PopupWindow(context, attrs, defStyleAttr), PurchaseListener {
    private lateinit var activity: Activity
    private val billingHelper: BillingHelper = BillingHelper()

    init {
        // The cast requires an Activity context and throws otherwise, and the stored activity is
        // later passed to the purchase flow.
        activity = context as Activity
        initView(activity)
    }

    override fun onPurchasesUpdated(result: BillingResult?, list: List<Purchase?>?) {
        if (list.isNullOrEmpty()) return
        // One PURCHASED entry is enough, while a list holding only other states or nulls leaves
        // the app state unchanged.
        if (list.none { it?.purchaseState == Purchase.PurchaseState.PURCHASED }) return
        App.setPurchased(true)
        AdManager.getOrCreate().hideBanner()
    }

    override fun onPurchaseHistory(productDetails: List<ProductDetails?>?) {
        billingHelper.launchPurchaseFlow(this, activity, productDetails!![0]);
    }

    private fun initView(activity: Activity) {
        val contentView: View = View.inflate(activity, R.layout.remove_ads_pop_layout, null)
        // Runs before any click can reach BillingHelper, so billing is initialised by the time a
        // query starts.
        initBilling(activity);
        setContentView(contentView)
        width = ScreenUtil.dpToPx(260F).toInt()
        height = ScreenUtil.dpToPx(221F).toInt()
        isFocusable = true
        val tvContinue: TextView = contentView.findViewById(R.id.tv_pay)
        tvContinue.setOnClickListener { v: View -> onSubscribeClick(this, v) }
        setOnDismissListener { restoreWindowAlpha(activity) }
    }

    private fun initBilling(context: Context) {
        BillingManager.getInstance()!!.init(context);
    }

    fun showWithDim(context: Activity) {
        showAtLocation(contentView, Gravity.CENTER, 0, 0)
        ScreenUtil.fadeWindow(context, 0.8f)
    }

    companion object {
        private fun onSubscribeClick(popWindow: RemoveAdsPopWindow, v: View) {
            // Returns early so a user who has already purchased never starts another query.
            if (App.isPurchased()) return;
            popWindow.billingHelper.queryProductDetails(
                popWindow,
                "subs",
                BillingManager.monthlyProductId
            )
        }

        private fun restoreWindowAlpha(activity: Activity) {
            ScreenUtil.fadeWindow(activity, 1f)
        }
    }
}
