package app.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Window
import android.view.WindowManager

/**
 * Caches the display metrics of the application resources in mutable fields and offers a
 * dp-to-pixel conversion and a window fade. The fields stay zero until init runs with a non-null
 * context, so dpToPx returns 0.5 before that.
 */
object ScreenUtil {
    var screenWidth: Int = 0
    var shortSide: Int = 0
    var screenHeight: Int = 0
    var density: Float = 0f
    var densityDpi: Int = 0
    var ydpi: Float = 0f
    var xdpi: Float = 0f
    var scaledDensity: Float = 0f
    private var appContext: Context? = null

    fun init(context: Context?) {
        if (context == null) return

        appContext = context
        val displayMetrics: DisplayMetrics = context.getApplicationContext().getResources().getDisplayMetrics()

        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        // The smaller dimension, whatever the orientation: for 2340x1080 this gives 1080.
        shortSide = if (screenWidth > screenHeight) screenHeight else screenWidth

        density = displayMetrics.density
        scaledDensity = displayMetrics.scaledDensity
        xdpi = displayMetrics.xdpi
        ydpi = displayMetrics.ydpi

        densityDpi = displayMetrics.densityDpi
        Log.d(
            "ScreenUtil",
            "screenWidth=" + screenWidth + " screenHeight=" + screenHeight + " density=" + density
        )
    }

    fun dpToPx(dp: Float): Float {
        // The result is a float, and the added 0.5 makes a later truncation to Int round to
        // nearest. For example, 10dp at density 2.625 gives 26.75, which truncates to 26.
        return (dp * density + 0.5f)
    }

    fun fadeWindow(activity: Activity, alpha: Float) {
        val window: Window = activity.getWindow()
        val layout: WindowManager.LayoutParams = window.getAttributes()

        // Animates from the window's current alpha to the target with the default duration. Each
        // frame writes the alpha into the shared LayoutParams and passes them to setAttributes so
        // the window applies the change.
        val animator: ValueAnimator = ValueAnimator.ofFloat(layout.alpha, alpha)
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            layout.alpha = animation.getAnimatedValue() as Float
            window.setAttributes(layout)
        })
        animator.start()
    }
}
