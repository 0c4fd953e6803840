/*
 * Checks under Robolectric how the shared AdManager loads, shows and reloads its interstitial and
 * rewarded ads, and how it toggles its banner. Loading, closing and reloading become visible only
 * after the main looper is idled, so each step is asserted both before and after an idle.
 */
package com.solderio.heart.blessing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ads.AdManager
import ads.InterstitialManager
import ads.RewardedAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun adManagerLoadsShowsWithCallbacksAndReloads() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = AdManager.getOrCreate()
        // Asked before the ads are initialised: none is ready yet.
        assertFalse(ads.isInterstitialReady || ads.isRewardedReady)
        ads.attachActivity(a)
        shadowOf(Looper.getMainLooper()).idle()
        // Attaching an activity and then idling the looper is what makes both ads ready.
        assertTrue(ads.isInterstitialReady && ads.isRewardedReady)

        val closed = mutableListOf<String>()
        ads.showInterstitialWithCallback(object : InterstitialManager.InterstitialCallback {
            override fun onClosed() { closed += "interstitial" }
        })
        // Showing takes the ad at once, but its close callback runs only after the looper is
        // idled.
        assertFalse(ads.isInterstitialReady)
        assertEquals(listOf<String>(), closed)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ads.isInterstitialReady)
        ads.showInterstitialAd()
        ads.showRewardedAd(object : RewardedAdManager.RewardedCallback {
            override fun onClosed() { closed += "rewarded" }
        })
        assertFalse(ads.isRewardedReady)
        shadowOf(Looper.getMainLooper()).idle()
        // The plain showInterstitialAd added no entry; only the two callbacks ran, in the order
        // they were shown.
        assertEquals(listOf("interstitial", "rewarded"), closed)
        assertTrue(ads.isInterstitialReady && ads.isRewardedReady)

        // Asked for while none is loaded: nothing shows, and a later close does not run its callback.
        ads.showInterstitialAd()
        ads.showInterstitialWithCallback(object : InterstitialManager.InterstitialCallback {
            override fun onClosed() { closed += "unloaded" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("interstitial", "rewarded"), closed)

        val container = FrameLayout(a)
        ads.showBanner(container)
        val banner = container.getChildAt(0)
        // The first showBanner adds the banner as the container's child and makes it visible.
        assertEquals(View.VISIBLE, banner.visibility)
        ads.hideBanner()
        assertEquals(View.GONE, banner.visibility)
        ads.showBanner(container)
        // A second showBanner on the same container reuses the banner instead of adding another
        // child, and makes it visible again.
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
