/*
 * Runs a single vibration of a given length through the Vibrator system service.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationUtils {

    /** One vibration of [millis] ms; nothing happens without a context. */
    fun vibrate(context: Context?, millis: Long) {
        val vibrator = context?.getSystemService(Vibrator::class.java) ?: return
        // VibrationEffect exists from API 26, so older releases pass the bare duration through the
        // deprecated call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }
}
