/*
 * Keeps a clamped progress value and draws it as two arcs in the largest square centred inside the
 * padding. Both strokes are scaled by screen density.
 */
package com.solderio.heart.blessing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring showing playback progress (0..100): a light full circle with the played part drawn over
 * it, clockwise from the top.
 */
class SeekArc : View {
    private var progress = 0
    private val arcRect = RectF()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFE3EA")
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF6F91")
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // This is 4 dp in pixels: at density 2.0 both strokes are 8 px wide.
        val strokeWidth = 4 * resources.displayMetrics.density
        trackPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth
    }

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one.
        this.progress = progress.coerceIn(0, MAX)
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc box is inset by half the stroke, because the stroke is centred on the arc and
        // would otherwise be clipped at the edges.
        val inset = progressPaint.strokeWidth / 2
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // A 200 by 120 view without padding gives size 120, left 40 and top 0. With an 8 px stroke
        // the arc box is 44, 4, 156, 116.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawArc(arcRect, START_ANGLE, 360f, false, trackPaint)
        canvas.drawArc(arcRect, START_ANGLE, 360f * progress / MAX, false, progressPaint)
    }

    companion object {
        private const val MAX = 100
        private const val START_ANGLE = -90f
    }
}
