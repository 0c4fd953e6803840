/*
 * Builds the launcher activity from the package's launch intent, advances the main looper 500 ms
 * so it starts its next activity, builds that one from its intent and prints a depth-first walk of
 * its visible text. A view that is not visible hides its whole subtree from the output.
 */
package com.solderio.heart.blessing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Not a test: README's start command. The host (Robolectric) launches the manifest's launcher
 * activity, lets the splash route, and prints what the screen it lands on shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! throws if the package has no launch intent.
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val screen = launch(shadowOf(splash).nextStartedActivity)
        println("Landed on ${screen.javaClass.simpleName}:")
        show(screen.window.decorView)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty())) {
            // Text wins over the hint; an empty EditText with hint Name prints [Name].
            println("  " + (if (view.text.isNotEmpty()) view.text else "[${view.hint}]"))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
