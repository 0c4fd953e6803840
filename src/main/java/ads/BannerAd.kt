package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.lang.ref.WeakReference

/**
 * Banner ad helper.
 */
object BannerAd : AdListener() {

    // Held weakly: its container holds it while shown, and a finished activity is not kept.
    private var bannerRef: WeakReference<AdView>? = null
    private val bannerView: AdView?
        get() = bannerRef?.get()

    private const val AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"


    /**
     * Lazy create & add banner to container + load request.
     */
    private fun loadBanner(activity: Activity, container: ViewGroup) {
        // The view is created and added once per container (a new MainActivity brings a new one);
        // later calls for the same container only send a new request.
        if (bannerView?.parent !== container) {
            val view = AdView(activity).apply {
                //for size select here
                adSize = (AdSize.BANNER)

                adUnitId = AD_UNIT_ID

                // This object itself receives the banner's ad events.
                adListener = this@BannerAd
            }
            bannerRef = WeakReference(view)
            container.addView(view)
        }

        val request = AdRequest.Builder().build()
        bannerView!!.loadAd(request)
    }

    fun hide() {
        bannerView?.visibility = (View.GONE)
    }

    fun showBanner(
        activity: Activity,
        container: ViewGroup
    ) {
        loadBanner(activity, container)
        // loadBanner has just put bannerView in the container, which holds it, so it is non-null here.
        bannerView!!.visibility = View.VISIBLE
    }


}
