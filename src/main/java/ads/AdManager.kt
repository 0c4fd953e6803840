/*
 * Keeps the current activity weakly and, once the Mobile Ads SDK has initialized with it, starts
 * the rewarded and interstitial loads; the readiness and show members pass straight through to
 * RewardedAdManager, InterstitialManager and BannerAd. Call attachActivity first: initAds does
 * nothing without an activity, and loadAds and showBanner require one still alive.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import java.lang.ref.WeakReference

class AdManager {
    var activityRef: WeakReference<Activity?>? = null;


    fun initAds() {
        activityRef?.get()?.let { activity ->
            MobileAds.initialize(activity) {
                // Loads start from the initialization callback, so no request is sent before the
                // SDK is ready.
                loadAds()
            }
        }
    }

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        // Each attach initializes again and reloads with the new activity.
        initAds()
    }

    private fun loadAds() {
        RewardedAdManager.loadAd(activityRef!!.get()!!)
        InterstitialManager.loadAd(activityRef!!.get()!!)
    }

    val isRewardedReady: Boolean
        get() = RewardedAdManager.isLoaded

    fun showRewardedAd(callback: RewardedAdManager.RewardedCallback) {
        RewardedAdManager.show(callback)
    }

    val isInterstitialReady: Boolean
        get() = InterstitialManager.isLoaded

    fun showInterstitialAd() {
        InterstitialManager.showInterstitial()
    }

    /**
     * Show interstitial with callback triggered after the ad is closed.
     * Note: InterstitialManager is a singleton; callback will be overwritten by the latest caller.
     */
    fun showInterstitialWithCallback(callback: InterstitialManager.InterstitialCallback) {
        InterstitialManager.showInterstitial(callback)
    }

    fun hideBanner() {
        BannerAd.hide()
    }

    fun showBanner(container: ViewGroup) {
        BannerAd.showBanner(activityRef!!.get()!!, container)
    }

    companion object {
        private var instance: AdManager? = null

        /**
         * Get or create singleton instance of AdManager.
         */
        @Synchronized
        fun getOrCreate(): AdManager {
            // @Synchronized keeps concurrent first callers from creating separate instances.
            if (instance == null) {
                instance = AdManager()
            }
            return instance as AdManager
        }
    }
}
