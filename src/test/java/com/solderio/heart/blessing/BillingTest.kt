/*
 * Exercises the billing layer against PlayStore under Robolectric. An owned subscription is found
 * and then acknowledged, a stalled query times out with a single answer, and product params
 * without a type are refused. Each test first calls resetApp and initialises BillingManager on the
 * application. It then casts its client to BillingClientImpl to reach timeoutMillis and the raw
 * calls.
 */
package com.solderio.heart.blessing

import android.os.Looper
import app.billing.BillingHelper
import app.billing.BillingManager
import app.billing.PurchaseListener
import billing.BillingClient
import billing.BillingClientImpl
import billing.PlayStore
import billing.ProductParams
import billing.PurchaseQueryTask
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private lateinit var client: BillingClientImpl

    @Before
    fun setUp() {
        resetApp()
        BillingManager.getInstance()!!.init(RuntimeEnvironment.getApplication())
        client = BillingManager.getInstance()!!.billingClient as BillingClientImpl
    }

    /**
     * Finds any live thread whose stack holds a PurchaseQueryTask frame. A result shows where a
     * query runs, and null shows that the query has ended.
     */
    private fun queryThread(): Thread? = Thread.getAllStackTraces().entries
        .firstOrNull { (_, stack) -> stack.any { it.className == PurchaseQueryTask::class.java.name } }?.key

    @Test
    fun subscriptionQueryFindsOwnedPurchaseThenAcknowledges() {
        val owned = PlayStore.grantPurchase(BillingManager.monthlyProductId)
        var found: List<Purchase?>? = null
        BillingHelper().querySubscriptions(object : PurchaseListener {
            override fun onPurchaseSuccess(purchases: List<Purchase?>?) {
                // The listener must be called on the main thread, not on the thread that ran the
                // query.
                assertEquals(Looper.getMainLooper().thread, Thread.currentThread())
                found = purchases
            }
        })
        idleUntil { found != null }
        assertEquals(listOf(owned), found)

        var ackCode = -1
        client.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(owned.purchaseToken).build()
        ) { ackCode = it.responseCode }
        // Response code 0 is the library's OK; after it, the store must mark the purchase
        // acknowledged.
        idleUntil { ackCode == 0 }
        assertTrue(PlayStore.getPurchases()[0].isAcknowledged)
    }

    @Test
    fun slowQueryRunsOnBillingThreadAndTimesOut() {
        PlayStore.grantPurchase(BillingManager.monthlyProductId)
        val answers = mutableListOf<Pair<Int, List<Purchase>>>()
        lateinit var runner: Thread
        // The store's answer waits for its lock; the main looper's clock runs past timeoutMillis.
        synchronized(PlayStore::class.java) {
            client.queryPurchasesAsync(ProductParams.newBuilder().setProductType("subs").build()) { r, p ->
                answers += r.responseCode to p
            }
            idleUntil { queryThread()?.also { runner = it } != null }
            // The query runs on its own thread named PlayBillingLibrary- followed by a number; the
            // thread name is the failure message.
            assertTrue(runner.name, runner.name.matches(Regex("PlayBillingLibrary-\\d+")))
            // Advancing the looper clock by exactly timeoutMillis is enough to fire the timeout.
            // The answer therefore arrives before the lock is released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(client.timeoutMillis))
            idleUntil { answers.isNotEmpty() }
        }
        assertEquals(listOf(BillingClient.BillingResponseCode.SERVICE_TIMEOUT to emptyList<Purchase>()), answers)
        // The cancelled query gives up without a second answer.
        idleUntil { queryThread() == null }
        shadowOf(Looper.getMainLooper()).idle()
        // Even after the looper drains, exactly one answer was delivered.
        assertEquals(1, answers.size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun productParamsWithoutTypeIsRefused() {
        ProductParams.newBuilder().build()
    }
}
