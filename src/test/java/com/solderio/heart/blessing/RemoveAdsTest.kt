package com.solderio.heart.blessing

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.billing.BillingManager
import app.ui.PrefsUtils
import billing.PlayStore
import com.google.android.gms.ads.AdView
import com.solderio.heart.blessing.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoveAdsTest {
    @Before
    fun setUp() = resetApp()

    @Test
    fun subscribeBuysMonthlyHidesBannerAndAcknowledges() {
        val app = RuntimeEnvironment.getApplication()
        PrefsUtils.putInt(app, "recording_count", 2)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fl = activity.findViewById<FrameLayout>(R.id.fl_banner)
        // single fails unless fl_banner holds exactly one AdView among its children.
        val banner = (0 until fl.childCount).map { fl.getChildAt(it) }.single { it is AdView }
        assertEquals(View.VISIBLE, banner.visibility)

        activity.findViewById<View>(R.id.ll_vip).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val pay = popup.contentView.findViewById<View>(R.id.tv_pay)

        // The store answers unpaid: the flow runs (the pop-up becomes the purchase listener), nothing is bought.
        pay.performClick()
        // Identity check: the billing manager's listener must be this same pop-up object, proving
        // the flow started.
        idleUntil { BillingManager.getInstance()!!.listener === popup }
        // One more idle delivers the posted USER_CANCELED result before the flag and banner are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isPurchased())
        assertEquals(View.VISIBLE, banner.visibility)

        PlayStore.grantPurchase(BillingManager.monthlyProductId)
        pay.performClick()
        idleUntil { App.isPurchased() }
        assertEquals(View.GONE, banner.visibility)
        // The acknowledgement runs on a billing thread and answers on the main thread, so this
        // polls instead of asserting at once.
        idleUntil { PlayStore.getPurchases()[0].isAcknowledged }

        // A purchaser's Subscribe starts no flow: a new unacknowledged purchase stays unacknowledged.
        PlayStore.reset()
        PlayStore.grantPurchase(BillingManager.monthlyProductId)
        pay.performClick()
        // There is no condition to wait for, so 20 rounds of a 10 ms sleep and an idle give any
        // billing thread and posted callback time to run.
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(PlayStore.getPurchases()[0].isAcknowledged)
        controller.pause().stop().destroy()
    }
}
