/*
 * Drives MainActivity's record button under Robolectric and checks what a finished recording
 * leaves behind: a file in the external cache's audio_cache folder, one database row, a toast, the
 * recording_count preference, the banner and the reward pop-up that opens PlayActivity. Every test
 * starts from resetApp with RECORD_AUDIO granted and the choreographer paused, so UI work advances
 * only as until steps the main looper's clock. The second test seeds the counter at 2 and switches
 * the purchase flag to cover the history list and the interstitial gate on the next start.
 */
package com.solderio.heart.blessing

import android.Manifest
import ads.AdManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.PrefsUtils
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.activity.PlayActivity
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.fragment.HisFragment
import com.solderio.heart.blessing.widget.RewardAdPopWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads every recording row through io on a worker thread; each call reads the table again, so
     * the result reflects writes made up to that moment.
     */
    private fun rows() = io { MDataBase.getDatabase().dao().getAllRecordings() }

    @Before
    fun setUp() {
        resetApp()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The record button pulses for ever: frames run only as the clock moves, one per pass.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Each pass moves the looper clock 17 ms, then checks done. idleUntil also sleeps 10 ms of
     * real time per pass and fails after 5 s of wall-clock time, whatever the looper clock reads.
     */
    private fun until(done: () -> Boolean) =
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); done() }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Gives null while fl_banner has no child yet, so the until conditions below can use ?. before
     * any view is added.
     */
    private fun MainActivity.banner() = findViewById<FrameLayout>(R.id.fl_banner).getChildAt(0)

    @Test
    fun startThenDoneSavesTheRecordingAndOffersToPlayIt() {
        val c = launch()
        val a = c.get()
        val button = a.findViewById<TextView>(R.id.tv_start_record)
        val label = a.findViewById<TextView>(R.id.timeLabel)
        // The first click starts recording: the button reads Done and the shadow vibrator records
        // a 500 ms vibration.
        button.performClick()
        assertEquals("Done", button.text)
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // Real time is spent here because the saved duration must fall in 1000..3000 ms; the label
        // is then expected to reach 00:00:01.
        Thread.sleep(1300)
        until { label.text == "00:00:01" }
        // The second click stops: the button returns to Start and the timer label resets at once.
        button.performClick()
        assertEquals("Start", button.text)
        assertEquals("00:00:00", label.text)
        // Saved, counted, then the addBannerAction event shows the banner.
        until { a.banner()?.visibility == View.VISIBLE }
        // single() also asserts that exactly one file was written to audio_cache; its length must
        // exceed 44 bytes.
        val file = File(a.externalCacheDir, "audio_cache").listFiles()!!.single()
        assertTrue(file.name.contains("voice") && file.length() > 44)
        val row = rows().single()
        assertEquals(file.absolutePath, row.file_path)
        // The duration is passed as the failure message, so a value outside 1000..3000 is printed.
        assertTrue(row.time.toString(), row.time in 1000..3000)
        assertEquals("Recorded successfully", ShadowToast.getTextOfLatestToast())
        // The counter starts at 0 after resetApp, so one save gives 1.
        assertEquals(1, PrefsUtils.getInt(a, "recording_count", 0))
        until { shadowOf(app).latestPopupWindow?.isShowing == true }
        val pop = shadowOf(app).latestPopupWindow as RewardAdPopWindow
        // Tapping continue must close the pop-up and start PlayActivity, read from the shadow's
        // next started intent.
        pop.contentView.findViewById<TextView>(R.id.tv_continue).performClick()
        until { !pop.isShowing }
        assertEquals(PlayActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        c.pause().stop().destroy()
    }

    @Test
    fun historyListsEachRecordingAndFromTheThirdANonPurchaserStartsAfterTheInterstitial() {
        // Seeded at 2 and purchased, so the first recording here takes no ad; the counter becomes
        // 3.
        PrefsUtils.putInt(app, "recording_count", 2)
        App.setPurchased(true)
        val c = launch()
        val a = c.get()
        // Visiting history and coming back creates HisFragment's view, so its list can be watched
        // while recording on the home tab.
        a.findViewById<TextView>(R.id.btn_his).performClick()
        until { HisFragment.instance.isVisible }
        a.findViewById<TextView>(R.id.btn_home).performClick()
        val list = HisFragment.instance.requireView().findViewById<RecyclerView>(R.id.mHisRecycleViewList)
        val button = a.findViewById<TextView>(R.id.tv_start_record)
        button.performClick()
        assertEquals("Done", button.text)
        button.performClick()
        // Two quick clicks with no wait still save one row that the history list shows.
        until { list.adapter?.itemCount == 1 }

        App.setPurchased(false)
        // With a loaded interstitial, the click below is expected to leave the button at Start
        // until the ad path ends and recording begins.
        until { AdManager.getOrCreate().isInterstitialReady }
        button.performClick()
        assertEquals("Start", button.text)
        until { button.text == "Done" }
        Thread.sleep(300)
        button.performClick()
        until { list.adapter?.itemCount == 2 && a.banner()?.visibility == View.VISIBLE }
        // 2 seeded plus one for each of the two saved recordings gives 4.
        assertEquals(4, PrefsUtils.getInt(a, "recording_count", 0))
        // The second switch shows an interstitial; its close must not start a recording again.
        a.findViewById<TextView>(R.id.btn_his).performClick()
        a.findViewById<TextView>(R.id.btn_home).performClick()
        // Runs the looper until the ad manager reports an interstitial ready again, then expects
        // the button still at Start.
        until { AdManager.getOrCreate().isInterstitialReady }
        assertEquals("Start", button.text)
        c.pause().stop().destroy()
    }
}
