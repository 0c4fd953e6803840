package ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import java.lang.ref.WeakReference

object InterstitialManager {
    /**
     * Set by loadAd; before the first loadAd, isLoaded is false and showInterstitial does nothing.
     */
    private lateinit var mInterstitialAd: PublisherInterstitialAd
    private var activityRef: WeakReference<Activity?>? = null
    private var callback: InterstitialCallback? = null

    private const val AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"

    /**
     * Load interstitial ad.
     */
    fun loadAd(activity: Activity) {
        val request = PublisherAdRequest.Builder().build()
        activityRef = WeakReference(activity)

        // Every call builds a new ad object; listeners use mInterstitialAd, so they act on
        // whichever object is current.
        mInterstitialAd = PublisherInterstitialAd(activity).apply {
            adUnitId = AD_UNIT_ID
            // The listener keeps this request to reuse it for retries and reloads.
            adListener = InterstitialListener(request)
        }

        mInterstitialAd.loadAd(request)
    }

    val isLoaded: Boolean
        get() = ::mInterstitialAd.isInitialized && mInterstitialAd.isLoaded

    fun setListener(callback: InterstitialCallback) {
        this.callback = callback
    }

    /**
     * Show interstitial if loaded, otherwise re-load.
     *
     * @param callback Optional callback triggered after ad is closed.
     */
    fun showInterstitial(callback: InterstitialCallback? = null) {
        // Without a live activity from the last loadAd, nothing is shown and the callback is not
        // stored.
        if (activityRef?.get() == null) return

        if (mInterstitialAd.isLoaded) {
            // A null argument keeps a stored callback that has not fired yet; it fires on this close.
            if (callback != null) {
                setListener(callback)
            }
            mInterstitialAd.show()
        } else if (!mInterstitialAd.isLoading) {
            // Not loaded yet: starts a fresh load instead of showing, unless one is under way. The
            // callback is not kept, so no later close runs it.
            loadAd(activityRef!!.get()!!)
        }
    }

    // ================== Callback ==================
    interface InterstitialCallback {
        fun onClosed()
    }

    // ================== Listener ==================
    private class InterstitialListener(
        private val request: PublisherAdRequest
    ) : AdListener() {

        override fun onAdLoaded() {
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Auto retry load
            mInterstitialAd.loadAd(request)
        }

        override fun onAdClosed() {
            // The callback runs once, before the reload starts; a later close (a tab switch's
            // interstitial) must not run it again.
            callback?.onClosed()
            callback = null

            // Auto reload for next time
            if (!mInterstitialAd.isLoaded) {
                mInterstitialAd.loadAd(request)
            }
        }
    }
}
