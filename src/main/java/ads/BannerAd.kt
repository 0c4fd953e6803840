package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Banner ad helper.
 */
object BannerAd : AdListener() {

    private var bannerView: AdView? = null

    private const val AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID"


    /**
     * Lazy create & add banner to container + load request.
     */
    private fun loadBanner(activity: Activity, container: ViewGroup) {
        // The view is created and added once per container (a new MainActivity brings a new one);
        // later calls for the same container only send a new request.
        if (bannerView?.parent !== container) {
            bannerView = AdView(activity).apply {
                //for size select here
                adSize = (AdSize.BANNER)

                adUnitId = AD_UNIT_ID

                // This object itself receives the banner's ad events.
                adListener = this@BannerAd
            }
            container.addView(bannerView)
        }

        val request = AdRequest.Builder().build()
        bannerView!!.loadAd(request)
    }

    fun hide() {
        bannerView?.visibility = (View.GONE)
    }

    fun showBanner(
        activity: Activity,
        vg: ViewGroup
    ) {
        loadBanner(activity, vg)
        // loadBanner has just set bannerView, so it is non-null here.
        bannerView!!.visibility = View.VISIBLE
    }


}
