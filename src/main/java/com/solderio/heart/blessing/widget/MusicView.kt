/*
 * Draws a row of rounded vertical bars that jitter like a level meter. startAnimation starts a
 * background thread that posts a message every 100 ms. On each message the handler refills
 * randomList with one random value per column and invalidates, and onDraw turns each value into a
 * bar inset equally from top and bottom. stopAnimation clears the flag that ends that loop and
 * empties the list, so onDraw falls back to the fixed initList values.
 */
package com.solderio.heart.blessing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import java.util.Random

class MusicView : View {
    private var viewHeight = 0f
    private var viewWidth = 0f
    private var barWidth = 0f
    private var gapWidth = 0f
    /**
     * Heights used when stopped or before the first tick, and only the first columnSize entries
     * are read.
     */
    private val initList: MutableList<Float> = mutableListOf(
        14F,
        7F,
        0F,
        7F,
        14F,
        14F,
        7F,
        0F,
        7F,
        14F,
        4F,
        7F,
        0F,
        7F,
        14F,
        14F,
        7F,
        0F,
        7F,
        14F
    )
    private val randomList: MutableList<Float> = ArrayList()

    private val random = Random()
    /**
     * Recomputes widths from the current viewWidth, giving 40% of it to the bars and 60% to the
     * columnSize - 1 gaps. With width 300 and 6 columns, each bar is 20 and each gap 36.
     */
    var columnSize = 6
        set(value) {
            field = value
            barWidth = (viewWidth * 0.4 / value).toFloat()
            gapWidth = (viewWidth * 0.6 / (value - 1)).toFloat()
        }

    private var playing = true

    // Refills the bar heights with random values on every tick and redraws
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                randomList.clear()
                for (i in 0 until columnSize) {
                    // nextInt(columnSize - 1) yields 0 to columnSize - 2, so after scaling by
                    // viewHeight / (columnSize - 1) the inset stays below viewHeight and the bar
                    // keeps a positive height.
                    val rand = random.nextInt(columnSize - 1).toFloat()
                    randomList.add(rand)
                }
                invalidate()
            }
        }
    }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    fun startAnimation() {
        playing = true
        object : Thread() {
            override fun run() {
                super.run()
                try {
                    // playing is checked only between sleeps, so one message may arrive after
                    // stopAnimation, and onDraw's !playing check keeps that late list from being
                    // drawn.
                    while (playing) {
                        sleep(100)
                        handler.sendEmptyMessage(1)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    fun stopAnimation() {
        playing = false
        randomList.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.color = Color.parseColor("#AC98CF")
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        if (randomList.isEmpty() || !playing) {
            for (i in 0 until columnSize) {
                val column = initList[i] * viewHeight / (columnSize - 1)
                canvas.drawRoundRect(
                    RectF(
                        i * gapWidth + i * barWidth,
                        column / 2,
                        i * gapWidth + (i + 1) * barWidth,
                        viewHeight - column / 2
                    ),
                    10f,
                    10f,
                    paint
                )
            }
        } else {
            for (i in 0 until columnSize) {
                // With height 100, 6 columns and a value of 3, column is 60, so the bar spans y 30
                // to 70.
                val column = randomList[i] * viewHeight / (columnSize - 1)
                canvas.drawRoundRect(
                    RectF(
                        i * gapWidth + i * barWidth,
                        column / 2,
                        i * gapWidth + (i + 1) * barWidth,
                        viewHeight - column / 2
                    ),
                    10f,
                    10f,
                    paint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the raw spec sizes whatever the mode, then repeats the columnSize setter's 40/60
        // split for the current count.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        barWidth = (viewWidth * 0.4 / columnSize).toFloat()
        gapWidth = (viewWidth * 0.6 / (columnSize - 1)).toFloat()
    }
}
