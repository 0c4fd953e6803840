/*
 * Extends RecyclerView so that ancestors leave its gestures alone. On every down event, and on
 * each move whose x step exceeds its y step, it asks parents not to intercept, then dispatches the
 * event as usual.
 */
package com.solderio.heart.blessing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MyRecyclerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context!!, attrs, defStyleAttr
) {
    private var lastX = 0
    private var lastY = 0

    // Keeps parents from intercepting touches that start here or move more along x than y
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val gapX = x - lastX
                val gapY = y - lastY
                // Compares signed steps since the previous event, so for example x moving by 5
                // while y moves by 2 qualifies.
                if (gapX > gapY) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Stored for every action, so the next move is measured from this event.
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)
    }
}
