/*
 * Shows a fixed-size, focusable popup with a text field and OK and cancel buttons, centred over an
 * activity. The constructor inflates the layout and wires cancel to dismiss. Callers attach an OK
 * handler with setOkClickListener, call showWithDim, and read inputText when OK fires. Showing
 * passes 0.8 to ScreenUtil.fadeWindow, and every dismissal, by cancel or otherwise, passes 1 back
 * through the dismiss listener.
 */
package com.solderio.heart.blessing.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.ScreenUtil
import com.solderio.heart.blessing.R

class EditNamePopWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : PopupWindow(context, attrs, defStyleAttr) {
    lateinit var editText: EditText
    lateinit var mTvOk: TextView
    lateinit var mTvCancel: TextView

    init {
        // The cast requires an Activity context, so any other Context throws ClassCastException
        // during construction.
        initView(context as Activity)
    }

    /**
     * Read from the field on each access, so it holds whatever is typed at that moment.
     */
    val inputText: String
        get() = editText.text.toString()

    private fun initView(activity: Activity) {
        val contentView: View = View.inflate(activity, R.layout.edit_pop_layout, null)
        setContentView(contentView)
        width = ScreenUtil.dpToPx(240F).toInt()
        height = ScreenUtil.dpToPx(131F).toInt()
        isFocusable = true
        editText = contentView.findViewById(R.id.edit_pop)
        mTvOk = contentView.findViewById(R.id.tv_done)
        mTvCancel = contentView.findViewById(R.id.tv_cancel)
        mTvCancel.setOnClickListener { v: View -> dismissOnClick(this, v) }
        setOnDismissListener { restoreWindowAlpha(activity) }
    }

    fun setOkClickListener(onClickListener: View.OnClickListener) {
        mTvOk.setOnClickListener(onClickListener)
    }

    fun showWithDim(context: Activity) {
        showAtLocation(contentView, Gravity.CENTER, 0, 0)
        ScreenUtil.fadeWindow(context, 0.8f)
    }

    companion object {
        private fun dismissOnClick(popWindow: EditNamePopWindow, v: View) {
            popWindow.dismiss()
        }

        private fun restoreWindowAlpha(activity: Activity) {
            ScreenUtil.fadeWindow(activity, 1f)
        }
    }
}
