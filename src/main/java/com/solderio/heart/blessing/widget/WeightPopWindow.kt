/*
 * Shows a full-width popup at the bottom of the screen with fields for initial and current weight
 * and the stored conception date, and dims the activity while it is open. The initial weight is
 * read from preferences, and the window is built in the constructor. Callers construct it with an
 * Activity, attach the done action with setDoneClickListener, then call show; the done handler
 * reads the two text properties.
 */
package com.solderio.heart.blessing.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.solderio.heart.blessing.R
import app.ui.DateUtils
import app.ui.KeyboardUtils
import app.ui.PrefsUtils
import app.ui.ScreenUtil

class WeightPopWindow : PopupWindow {
    lateinit var mTvDone: TextView
    lateinit var mTvInItal: TextView
    lateinit var editTextIntalWeight: EditText
    lateinit var editTextCurrent: EditText
    lateinit var mLlEditInItalWeight: LinearLayout
    lateinit var mLlEditCurrentWeight: LinearLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, -1)

    /**
     * Every constructor ends here, so the context must be an Activity or the cast throws
     * ClassCastException.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initView(context as Activity)
    }

    /**
     * Both properties read the field text on each access, so they return whatever the user has
     * typed, including an empty string.
     */
    val currentWeight: String
        get() = editTextCurrent.text.toString()
    val initalWeightText: String
        get() = editTextIntalWeight.text.toString()

    private fun initView(activity: Activity) {
        val inflate = View.inflate(activity, R.layout.widget_weight_dialog_layout, null)
        contentView = inflate
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The fixed 316 dp height is converted to pixels for the current screen density.
        height = ScreenUtil.dpToPx(316.0f).toInt()
        // The window must be focusable or its EditTexts cannot take keyboard input.
        isFocusable = true
        editTextIntalWeight = inflate.findViewById(R.id.et_inital_weight)
        editTextCurrent = inflate.findViewById(R.id.et_current)
        mLlEditInItalWeight = inflate.findViewById(R.id.LL_edit_initual_weight)
        mLlEditCurrentWeight = inflate.findViewById(R.id.LL_edit_current_weight)
        // When nothing has been saved, the value is 100, which also keeps the field editable
        // below.
        val initalWeight = PrefsUtils.getInt(activity, "inital_weight", 100)
        editTextIntalWeight.setText(initalWeight.toString())
        // The initial weight stays editable only while it still holds the default value
        if (initalWeight == 100) {
            mLlEditInItalWeight.setOnClickListener { KeyboardUtils.showSoftInput(editTextIntalWeight) }
        } else {
            editTextIntalWeight.isFocusable = false
            editTextIntalWeight.isFocusableInTouchMode = false
        }
        mLlEditCurrentWeight.setOnClickListener { KeyboardUtils.showSoftInput(editTextCurrent) }
        // When no conception date has been stored, 0L is formatted.
        val conceptionDate = PrefsUtils.getLong(activity, "baby_date_conception", 0L)
        mTvDone = inflate.findViewById(R.id.tv_done)
        mTvInItal = inflate.findViewById(R.id.Tv_inital_date)
        mTvInItal.text = DateUtils.formatDate(conceptionDate)
        // This restores full alpha on any dismissal, undoing the 0.8 dimming applied in show.
        setOnDismissListener { ScreenUtil.fadeWindow(activity, 1.0f) }
    }

    /**
     * Call only after construction, because mTvDone is assigned in initView.
     */
    fun setDoneClickListener(onClickListener: View.OnClickListener) {
        mTvDone.setOnClickListener(onClickListener)
    }

    fun show(context: Activity) {
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0)
        ScreenUtil.fadeWindow(context, 0.8f)
    }
}
