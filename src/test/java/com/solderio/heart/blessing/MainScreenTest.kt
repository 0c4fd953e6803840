/*
 * Checks MainActivity's bottom tabs and ads. Each tab button shows its fragment singleton and
 * hides the others. The banner in fl_banner and the interstitial depend on the stored
 * "recording_count", the purchase state and an EventBus addBannerAction event. launch() seeds the
 * count before setup, and tab() counts interstitial closes through InterstitialManager.
 * PlayStore.grantPurchase makes billing find an owned monthly subscription.
 */
package com.solderio.heart.blessing

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ads.InterstitialManager
import app.billing.BillingManager
import app.events.EventKeys
import app.events.MessageEvent
import app.ui.PrefsUtils
import billing.PlayStore
import com.google.android.gms.ads.AdView
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.fragment.BaseFragment
import com.solderio.heart.blessing.fragment.HisFragment
import com.solderio.heart.blessing.fragment.HomeFragment
import com.solderio.heart.blessing.fragment.ProfileFragment
import com.solderio.heart.blessing.fragment.WeightFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Interstitial closes seen so far; the ad test resets it before each launch.
     */
    private var closes = 0

    @Before
    fun setUp() = resetApp()

    private fun launch(count: Int): ActivityController<MainActivity> {
        // Written before setup so the activity reads it while starting.
        PrefsUtils.putInt(app, "recording_count", count)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Returns null when fl_banner has no child, since getChildAt returns null for an index out of
     * range.
     */
    private fun MainActivity.banner() = findViewById<FrameLayout>(R.id.fl_banner).getChildAt(0) as AdView?

    private fun MainActivity.tab(id: Int) {
        // A fresh listener before each click keeps the count running across switches, and the
        // always-true idleUntil is used only for its idling.
        InterstitialManager.setListener(object : InterstitialManager.InterstitialCallback {
            override fun onClosed() { closes++ }
        })
        findViewById<View>(id).performClick()
        idleUntil { true }
    }

    @Test
    fun tabsShowTheirFragments() {
        val c = launch(0)
        val a = c.get()
        // Launching asks for RECORD_AUDIO.
        assertTrue(Manifest.permission.RECORD_AUDIO in shadowOf(a).lastRequestedPermission.requestedPermissions)
        val tabs = listOf<Pair<Int, BaseFragment>>(R.id.btn_his to HisFragment.instance,
            R.id.btn_weight to WeightFragment.instance, R.id.btn_user to ProfileFragment.instance,
            R.id.btn_home to HomeFragment.instance)
        assertTrue(HomeFragment.instance.isVisible)
        // Waits for billing to be ready before any tab switch.
        idleUntil { BillingManager.getInstance()!!.isReady() }
        for ((id, shown) in tabs) {
            a.tab(id)
            // Only the tapped tab's fragment is visible, and the loop ends back on Home.
            for ((_, f) in tabs) assertEquals(f === shown, f.isVisible)
        }
        assertEquals("Record", HomeFragment.instance.requireView().findViewById<TextView>(R.id.title).text)
        c.pause().stop().destroy()
    }

    @Test
    fun fromTwoRecordingsANonPurchaserGetsBannerAndInterstitialEverySecondSwitch() {
        val tabs = listOf(R.id.btn_his, R.id.btn_weight, R.id.btn_user, R.id.btn_home)
        // Cases are (count, purchased): only two recordings with no purchase should bring ads.
        for ((count, purchased) in listOf(1 to false, 2 to true, 2 to false)) {
            App.setPurchased(purchased)
            closes = 0
            val c = launch(count)
            val a = c.get()
            val seen = tabs.map { a.tab(it); closes }
            if (count == 2 && !purchased) {
                assertEquals(View.VISIBLE, a.banner()!!.visibility)
                // Closes after each switch run 1, 1, 2, 2, so an interstitial closes on the first
                // and the third switch.
                assertEquals(listOf(1, 1, 2, 2), seen)
            } else {
                assertNull(a.banner())
                assertEquals(listOf(0, 0, 0, 0), seen)
            }
            c.pause().stop().destroy()
        }
    }

    @Test
    fun addBannerActionShowsBannerAndOwnedSubscriptionHidesIt() {
        var c = launch(0)
        assertNull(c.get().banner())
        EventBus.getDefault().post(MessageEvent(EventKeys.addBannerAction, null))
        idleUntil { c.get().banner()?.visibility == View.VISIBLE }
        c.pause().stop().destroy()

        // With an owned monthly subscription, once billing reports it, the banner exists but stays
        // GONE, and the event does not show it again.
        PlayStore.grantPurchase(BillingManager.monthlyProductId)
        c = launch(2)
        idleUntil { App.isPurchased() }
        assertEquals(View.GONE, c.get().banner()!!.visibility)
        EventBus.getDefault().post(MessageEvent(EventKeys.addBannerAction, null))
        idleUntil { true }
        assertEquals(View.GONE, c.get().banner()!!.visibility)
        c.pause().stop().destroy()
    }
}
