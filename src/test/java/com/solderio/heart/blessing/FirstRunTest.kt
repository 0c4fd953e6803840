/*
 * Drives the first-run flow under Robolectric. The launcher intent opens SplshActivity, which
 * after a short delay finishes and starts either the profile form FristActivity or MainActivity,
 * depending on the stored "new_user" flag. The form enables Next only once a name, a conception
 * date and a gender are all set. Next writes these to PrefsUtils and moves on to
 * PersonaIInfoActivity, which shows pregnancy weeks and a due date and stores "new_user". Helpers
 * launch activities through their full setup, step the splash timer on the main looper and work
 * the date dialog through its view tree.
 */
package com.solderio.heart.blessing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.PrefsUtils
import app.ui.ScreenUtil
import com.solderio.heart.blessing.activity.FristActivity
import com.solderio.heart.blessing.activity.MainActivity
import com.solderio.heart.blessing.activity.PersonaIInfoActivity
import com.solderio.heart.blessing.activity.SplshActivity
import com.solderio.heart.blessing.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    /**
     * Read through a getter, so each use takes the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val day = 24L * 60 * 60 * 1000

    /**
     * Builds the activity named by the intent's explicit component and runs it through setup(); an
     * intent without a component fails at the !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun launch(c: Class<out Activity>) = launch(Intent(app, c))

    /**
     * Checks the splash timing and returns the intent the splash fires: nothing has started 400 ms
     * in, and by 500 ms the splash is finishing. peekNextStartedActivity leaves the queue
     * untouched, so nextStartedActivity still returns that intent.
     */
    private fun splashRoute(): Intent {
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is SplshActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    /**
     * Opens the conception-date dialog, whose content is a LinearLayout with the DatePicker as its
     * second child. It sets the date with a zero-based month and confirms with tvOk, which must
     * dismiss the dialog. The picker is returned so callers can read its bounds.
     */
    private fun pickDate(a: Activity, y: Int, m: Int, d: Int): android.widget.DatePicker {
        a.findViewById<View>(R.id.tv_date_of_conception).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val picker = (root.getChildAt(1) as android.widget.DatePicker).apply { updateDate(y, m, d) }
        dialog.findViewById<View>(R.id.tvOk).performClick()
        assertFalse(dialog.isShowing)
        return picker
    }

    /**
     * Uses the default locale and time zone, so both sides of a comparison fall on the same
     * calendar day.
     */
    private fun day(millis: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun firstStartOpensTheProfileForm() {
        // Prefs start empty here, and without a "new_user" flag the splash routes to the form.
        val intent = splashRoute()
        assertEquals(FristActivity::class.java.name, intent.component!!.className)
        assertTrue(launch(intent).findViewById<View>(R.id.et_baby_name).isShown)
        // Startup also sets App.mContext to the application and gives ScreenUtil a positive
        // density.
        assertTrue(App.mContext === app && ScreenUtil.density > 0)
    }

    @Test
    fun profileFormStoresTheBabyAndOpensPregnancyInfo() {
        val a = launch(FristActivity::class.java)
        a.findViewById<TextView>(R.id.et_baby_name).text = "Mia"
        // Month 4 is May in the zero-based DatePicker, hence "2024-05-10" below.
        pickDate(a, 2024, 4, 10)
        a.findViewById<View>(R.id.tv_gender).performClick()
        a.findViewById<View>(R.id.rb_girl).performClick()
        assertEquals("2024-05-10", text(a, R.id.tv_date_of_conception))
        assertTrue(a.findViewById<View>(R.id.tv_next).isEnabled)
        a.findViewById<View>(R.id.tv_next).performClick()
        assertEquals("Mia", PrefsUtils.getString(app, "baby_name", ""))
        assertEquals("Girl", PrefsUtils.getString(app, "baby_gender", ""))
        // The stored value is local midnight of the picked day.
        assertEquals(GregorianCalendar(2024, 4, 10).timeInMillis, PrefsUtils.getLong(app, "baby_date_conception", 0))
        assertEquals(PersonaIInfoActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun nextNeedsAllThreeFieldsAndTheFormControlsBehave() {
        val a = launch(FristActivity::class.java)
        val next = a.findViewById<View>(R.id.tv_next)
        val group = a.findViewById<View>(R.id.rg_gender)
        val name = a.findViewById<TextView>(R.id.et_baby_name)
        val del = a.findViewById<ImageView>(R.id.iv_del)
        // The gender choices stay hidden until tv_gender is tapped; picking one hides them again
        // and copies its label into tv_gender.
        assertEquals(View.GONE, group.visibility)
        a.findViewById<View>(R.id.tv_gender).performClick()
        assertEquals(View.VISIBLE, group.visibility)
        a.findViewById<View>(R.id.rb_unknown).performClick()
        assertEquals(View.GONE, group.visibility)
        assertEquals("I Don't Know", text(a, R.id.tv_gender))
        assertFalse(next.isEnabled)
        name.text = "Leo"
        // A name and a gender without a date still leave Next disabled.
        assertFalse(next.isEnabled)
        assertEquals(R.drawable.tran_text_clear_ic, shadowOf(del.drawable).createdFromResId)
        val picker = pickDate(a, 2023, 0, 15)
        // The picker's lower bound is a fixed day and its upper bound is today.
        assertEquals("2022-02-23", day(picker.minDate))
        assertEquals(day(System.currentTimeMillis()), day(picker.maxDate))
        assertTrue(next.isEnabled)
        // Clearing the name disables Next and switches the clear icon to its gray variant; typing
        // a name again enables Next.
        del.performClick()
        assertEquals("", name.text.toString())
        assertFalse(next.isEnabled)
        assertEquals(R.drawable.tran_text_clear_gray_ic, shadowOf(del.drawable).createdFromResId)
        name.text = "Leo"
        assertTrue(next.isEnabled)
    }

    @Test
    fun pregnancyInfoShowsWeeksAndDueDateAndLeadsToMain() {
        // 100 days is 14 weeks and 2 days, and the extra hour puts conception past that mark
        // rather than exactly on it. The due date is conception plus 38 weeks, which is 266 days.
        val conception = System.currentTimeMillis() - 100 * day - 3600_000
        PrefsUtils.putLong(app, "baby_date_conception", conception)
        val a = launch(PersonaIInfoActivity::class.java)
        assertEquals("14", text(a, R.id.tv_week))
        assertEquals("14 weeks and 2 days", text(a, R.id.tv_conception))
        assertEquals(day(conception + 38 * 7 * day), text(a, R.id.tv_due))
        // Opening the info screen stores "new_user" as true.
        assertTrue(PrefsUtils.getBoolean(app, "new_user", false))
        a.findViewById<View>(R.id.tv_next).apply { assertTrue(isShown) }.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun onceNewUserIsStoredSplashGoesToMainAndInfoHidesNext() {
        // With the flag already set, the splash skips the form and the info screen hides Next.
        PrefsUtils.putBoolean(app, "new_user", true)
        assertEquals(MainActivity::class.java.name, splashRoute().component!!.className)
        assertEquals(View.GONE, launch(PersonaIInfoActivity::class.java).findViewById<View>(R.id.tv_next).visibility)
    }

    @Test
    fun vipScreenShowsItsLayout() {
        val a = launch(VipActivity::class.java)
        val root = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("VIP", (root.getChildAt(0) as TextView).text.toString())
    }
}
