/*
 * Hosts the main tabs: a radio group swaps four fragments, each taken from its class's instance
 * property, into one container, and checking the home button at startup shows the first one.
 * onCreate initialises billing, asks for microphone permission, and shows a banner only for
 * non-purchasers with at least two saved recordings. Tab switches under the same condition show an
 * interstitial on every second switch. EventBus delivers a later banner request, and a successful
 * purchase sets the App flag and hides the banner.
 */
package com.solderio.heart.blessing.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.billing.BillingHelper
import app.billing.BillingManager
import app.billing.PurchaseListener
import app.ui.FragmentSwitcher
import app.ui.PrefsUtils
import ads.AdManager
import app.events.EventKeys
import app.events.MessageEvent
import com.android.billingclient.api.Purchase
import com.solderio.heart.blessing.App
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.fragment.BaseFragment
import com.solderio.heart.blessing.fragment.HisFragment
import com.solderio.heart.blessing.fragment.HomeFragment
import com.solderio.heart.blessing.fragment.ProfileFragment
import com.solderio.heart.blessing.fragment.WeightFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity(), OnCheckedChangeListener, PurchaseListener {

    lateinit var mBannerAd:FrameLayout
    /**
     * Null until the first tab is checked; FragmentSwitcher receives it as the fragment being
     * left.
     */
    private var currentFragment: BaseFragment? = null

    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WAKE_LOCK
    )


    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // switchCount counts qualifying switches: the first does nothing, and the second shows the
        // interstitial and resets to 0. The initial home check in initViews already counts as one
        // switch.
        if (!App.isPurchased() && recordingCount >= 2) {
            switchCount++
            if (switchCount == 2) {
                switchCount = 0
                AdManager.getOrCreate().showInterstitialAd()
            }

        }
            when (checkedId) {
                R.id.btn_his -> {
                    switchFragment(HisFragment.instance)
                }
                R.id.btn_home -> {
                    switchFragment(HomeFragment.instance)
                }
                R.id.btn_user -> {
                    switchFragment(ProfileFragment.instance)
                }
                R.id.btn_weight -> {
                    switchFragment(WeightFragment.instance)
                }
            }
    }

    private fun switchFragment(nextFragment: BaseFragment) {
        FragmentSwitcher.switchFragment(supportFragmentManager, R.id.fl_fragment, currentFragment, nextFragment)
        currentFragment = nextFragment
    }

    private fun initViews() {
        val rgHome = findViewById<RadioGroup>(R.id.rg_home)
        rgHome.setOnCheckedChangeListener(this)

        findViewById<FrameLayout>(R.id.fl_banner).bringToFront()
        val btnHome = findViewById<RadioButton>(R.id.btn_home)
        // Checking here fires onCheckedChanged because the listener was set first, which loads
        // HomeFragment.
        btnHome.isChecked = true
    }

    /**
     * Read from preferences once in onCreate and not refreshed, so recordings made later take
     * effect only through the banner event.
     */
    private var recordingCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing manager is set up before the layout; the non-null assertion throws if
        // getInstance returns null.
        val manager = BillingManager.getInstance()!!
        manager.init(this)
        recordingCount = PrefsUtils.getInt(this, "recording_count", 0)
        setContentView(R.layout.activity_main)
        mBannerAd=findViewById<FrameLayout>(R.id.fl_banner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requests both listed permissions when RECORD_AUDIO is not granted, with request code
            // 100.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 申请授权。
                ActivityCompat.requestPermissions(this, permissions, 100)
            }
        }

        initBilling()
        val adManager = AdManager.getOrCreate()
        adManager.attachActivity(this)
        if (!App.isPurchased() && recordingCount >= 2) {
            adManager.showBanner(mBannerAd)
        }
        initViews()
        // Registered last and unregistered in onDestroy, tying the subscription to this activity's
        // lifetime.
        EventBus.getDefault().register(this)
    }

    /**
     * HomeFragment posts addBannerAction after a saved recording; non-purchasers then get the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageEvent) {
        // Unlike onCreate, this path ignores recordingCount; only the purchase flag gates it.
        if (msg.key == EventKeys.addBannerAction && !App.isPurchased()) {
            AdManager.getOrCreate().showBanner(mBannerAd)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        BillingManager.getInstance()!!.endConnection()
    }
    private val billingHelper: BillingHelper = BillingHelper()

    private fun initBilling() {
        billingHelper.querySubscriptions(this)
    }

    private var switchCount = 0

    companion object {}

    /**
     * Any non-empty list counts as a purchase; null or empty leaves the flag and the banner
     * unchanged. The flag lives only in memory.
     */
    override fun onPurchaseSuccess(purchases: List<Purchase?>?) {
        if (!purchases.isNullOrEmpty()) {
            App.setPurchased(true)
            AdManager.getOrCreate().hideBanner()
        }
    }
}
