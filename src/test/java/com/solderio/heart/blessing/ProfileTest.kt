/*
 * Tests ProfileFragment inside MainActivity. setUp seeds the baby's name, gender and conception
 * date in PrefsUtils and opens the profile tab. The fields then show those values, and each edit
 * is written back to prefs at once. The fragment's rows open PersonaIInfoActivity, two WebView
 * pages and a mail chooser. open() and tearDown() pair up, so a test that reopens the activity
 * must first destroy the one setUp built.
 */
package com.solderio.heart.blessing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.PrefsUtils
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.activity.PersonaIInfoActivity
import com.solderio.heart.blessing.activity.PrivacyActivity
import com.solderio.heart.blessing.activity.UseOfActivity
import com.solderio.heart.blessing.fragment.ProfileFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Replaced on every open(); tearDown destroys whichever activity is current.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val app get() = RuntimeEnvironment.getApplication()
    private fun pref(key: String) = PrefsUtils.getString(app, key, "")

    @Before
    fun setUp() {
        resetApp()
        PrefsUtils.putString(app, "baby_name", "Mia")
        PrefsUtils.putString(app, "baby_gender", "Boy")
        PrefsUtils.putLong(app, "baby_date_conception", GregorianCalendar(2024, 0, 15).timeInMillis)
        open()
    }

    private fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.btn_user).performClick()
        // Runs the pending tab switch so the profile view exists before any lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Reads from the ProfileFragment singleton's view; requireView throws if that view has not
     * been created.
     */
    private fun <T : View> v(id: Int): T = ProfileFragment.instance.requireView().findViewById(id)

    @Test
    fun profileShowsAndStoresNameGenderAndDate() {
        val name = v<EditText>(R.id.et_baby_name)
        assertEquals("Mia", name.text.toString())
        assertEquals("Boy", v<TextView>(R.id.tv_gender).text)
        // Month 0 in GregorianCalendar is January, shown as yyyy-MM-dd.
        assertEquals("2024-01-15", v<TextView>(R.id.tv_date_of_conception).text)

        name.setText("Lily")
        // There is no confirm step: changing the text saves it.
        assertEquals("Lily", pref("baby_name"))
        v<View>(R.id.iv_del).performClick()
        assertEquals("", name.text.toString())
        assertEquals("", pref("baby_name"))

        v<View>(R.id.tv_gender).performClick()
        assertEquals(View.VISIBLE, v<View>(R.id.rg_gender).visibility)
        // Picking a gender hides the choices and saves the label.
        v<View>(R.id.rb_girl).performClick()
        assertEquals("Girl", v<TextView>(R.id.tv_gender).text)
        assertEquals("Girl", pref("baby_gender"))
        assertEquals(View.GONE, v<View>(R.id.rg_gender).visibility)

        v<View>(R.id.tv_date_of_conception).performClick()
        val d = ShadowDialog.getLatestDialog()
        val root = d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (root.getChildAt(1) as DatePicker).updateDate(2024, 2, 1)
        // This dialog confirms with date_picker_ok.
        d.findViewById<View>(R.id.date_picker_ok).performClick()
        assertFalse(d.isShowing)
        assertEquals("2024-03-01", v<TextView>(R.id.tv_date_of_conception).text)
        assertEquals(GregorianCalendar(2024, 2, 1).timeInMillis,
            PrefsUtils.getLong(app, "baby_date_conception", 0))
    }

    @Test
    fun withoutAStoredDateTheDateRowShowsItsHint() {
        // Destroys the activity built in setUp; @After then destroys the reopened one.
        tearDown()
        // A zero date counts as unset, so the row shows no text.
        PrefsUtils.putLong(app, "baby_date_conception", 0L)
        open()
        assertEquals("", v<TextView>(R.id.tv_date_of_conception).text.toString())
    }

    @Test
    fun rowsOpenInfoPagesAndMailChooser() {
        // Taps a row and takes the intent it started, which also removes that intent from the
        // queue.
        fun next(id: Int): Intent {
            v<View>(id).performClick()
            return shadowOf(controller.get()).nextStartedActivity
        }
        assertEquals(PersonaIInfoActivity::class.java.name, next(R.id.tv_your_pregancy).component!!.className)
        for ((id, cls, web) in listOf(
            Triple(R.id.tv_terms_of_use, UseOfActivity::class.java, R.id.webView),
            Triple(R.id.privacy, PrivacyActivity::class.java, R.id.web)
        )) {
            val intent = next(id)
            assertEquals(cls.name, intent.component!!.className)
            // Each page is built from its intent and must have loaded some URL into its WebView.
            val page: Activity = Robolectric.buildActivity(cls, intent).setup().get()
            assertNotNull(shadowOf(page.findViewById<WebView>(web)).lastLoadedUrl)
        }
        val chooser = next(R.id.feedback)
        // Feedback wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33.
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }
}
