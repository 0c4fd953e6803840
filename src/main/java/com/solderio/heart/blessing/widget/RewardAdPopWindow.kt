/*
 * Shows a full-width popup anchored to the bottom of an activity. Its close icon dismisses it, and
 * the caller supplies the handler for its continue button. showWithDim passes 0.8 to
 * ScreenUtil.fadeWindow and the dismiss listener passes 1, so every dismissal, by the icon or
 * otherwise, makes the same restoring call.
 */
package com.solderio.heart.blessing.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.ScreenUtil
import com.solderio.heart.blessing.R

class RewardAdPopWindow @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : PopupWindow(context, attrs, defStyleAttr) {
    init {
        // The cast requires an Activity context, so any other Context throws ClassCastException
        // during construction.
        initView(context as Activity)
    }

    private fun initView(activity: Activity) {
        val popView: View = View.inflate(activity, R.layout.reward_ad_pop_window_layout, null)
        contentView = popView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ScreenUtil.dpToPx(473f).toInt()
        isFocusable = true
        val ivClose = popView
            .findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { v: View -> dismissOnClick(this, v) }
        setOnDismissListener { restoreWindowAlpha(activity) }
    }

    fun setContinueClickListener(onClickListener: View.OnClickListener) {
        // Looks the button up on every call, so a later call replaces the earlier listener. It
        // relies on initView having set contentView during construction.
        contentView
            .findViewById<TextView>(R.id.tv_continue)
            .setOnClickListener(onClickListener)
    }

    fun showWithDim(context: Activity) {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
        ScreenUtil.fadeWindow(context, 0.8f)
    }

    companion object {
        private fun dismissOnClick(popWindow: RewardAdPopWindow, v: View) {
            popWindow.dismiss()
        }

        private fun restoreWindowAlpha(activity: Activity) {
            ScreenUtil.fadeWindow(activity, 1f)
        }
    }
}
