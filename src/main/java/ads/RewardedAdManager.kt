package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

object RewardedAdManager {
    /**
     * Null until the first loadAd, and again once an ad is shown or fails, so that the next loadAd
     * makes a new one. While one is set, loadAd does not replace it.
     */
    private var rewardedAd: RewardedAd? = null
    private var activityRef: WeakReference<Activity?>? = null

    private const val AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * Check if rewarded ad is ready
     */
    val isLoaded: Boolean
        get() = rewardedAd?.isLoaded == true


    /**
     * Load rewarded ad (only once)
     */
    fun loadAd(activity: Activity) {
        // Stored before the early return, so later shows and reloads use the most recent activity.
        activityRef = WeakReference(activity)

        // Prevent duplicate loading
        if (rewardedAd != null) return

        // The ad object is built with the activity of the first load.
        rewardedAd = RewardedAd(
            activity,
            AD_UNIT_ID
        )

        val request = PublisherAdRequest.Builder().build()

        rewardedAd!!.loadAd(
            request,
            RewardedLoadListener(activity)
        )
    }

    /**
     * Show rewarded ad if loaded, otherwise load it
     */
    fun show(callback: RewardedCallback?) {
        val ad = rewardedAd

        if (ad != null && ad.isLoaded) {
            ad.show(
                activityRef!!.get(),
                RewardedListener(callback)
            )
        } else {
            // Not loaded: this load is started without keeping the callback, so that callback
            // never fires for it. Before the first loadAd there is no activity to load with.
            activityRef?.get()?.let { loadAd(it) }
        }
    }

    // ================= Callback =================

    interface RewardedCallback {
        fun onClosed()
    }

    // ================= Load Listener =================

    private class RewardedLoadListener(
        private val activity: Activity
    ) : RewardedAdLoadCallback() {

        override fun onRewardedAdLoaded() {
            // Ad loaded successfully
        }

        override fun onRewardedAdFailedToLoad(loadAdError: LoadAdError) {
            rewardedAd = null
            loadAd(activity)
        }
    }

    // ================= Show Listener =================

    private class RewardedListener(
        private val callback: RewardedCallback?
    ) : RewardedAdCallback() {
        private var earned = false

        override fun onRewardedAdOpened() {
            // Ad opened
        }

        override fun onRewardedAdClosed() {
            // The caller hears of the close only when the reward was earned; the reward item is
            // not passed on.
            if (earned) callback?.onClosed()

            rewardedAd = null
            loadAd(activityRef!!.get()!!)
        }

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            earned = true
            loadAd(activityRef!!.get()!!)
        }

        override fun onRewardedAdFailedToShow(adError: AdError) {
            rewardedAd = null
            loadAd(activityRef!!.get()!!)
        }
    }
}
