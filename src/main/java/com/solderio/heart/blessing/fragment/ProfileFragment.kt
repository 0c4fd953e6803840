/*
 * Shows a profile screen that loads the baby's name, gender and conception date from preferences
 * into its views and saves each value again as soon as the user changes it. The name is saved on
 * every text change. Gender is picked from a radio group that appears when the gender label is
 * tapped and hides again after a choice. The date comes from a scrolling date picker built by
 * initDatePicker. The other rows open activities or an email chooser. initViews binds every
 * lateinit view before it attaches any listener or builds the picker, because those callbacks read
 * the views directly.
 */
package com.solderio.heart.blessing.fragment

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.activity.PersonaIInfoActivity
import com.solderio.heart.blessing.activity.PrivacyActivity
import com.solderio.heart.blessing.activity.UseOfActivity
import app.ui.DateUtils
import app.ui.KeyboardUtils
import app.ui.PrefsUtils
import builder.DatePickerBuilder
import picker.DatePicker
import java.util.Calendar
import java.util.Date

class ProfileFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    // 日历选择器
    var datePicker: DatePicker? = null
    lateinit var tvDateOfConception: TextView
    lateinit var tvGender: TextView
    lateinit var rgGender: RadioGroup
    lateinit var rbBoy: RadioButton
    lateinit var etBabyName: EditText
    lateinit var llFirst: LinearLayout
    lateinit var conceptionDate: Date
    lateinit var ivDel:ImageView
    companion object {
        /**
         * One fragment object is created when the companion is initialised, and every caller of
         * instance shares it.
         */
        val instance = ProfileFragment()
    }

    /**
     * 初始化日历滚动选择器
     */
    private fun initDatePicker() {
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 1 here means the second month. This is the earliest
        // date the picker offers, and endDate (the current time) is the latest.
        startDate.set(2018, 1, 23)
        val endDate: Calendar = Calendar.getInstance()

        // The picker callback records the chosen date, shows it formatted, and stores it in
        // milliseconds under "baby_date_conception", the same key initViews reads back. The custom
        // layout's OK button is wired through bindDateButton, and only the first three of the six
        // column flags are enabled.
        datePicker =  DatePickerBuilder(context) { date, v ->
            this@ProfileFragment.conceptionDate = date
            tvDateOfConception.text = DateUtils.formatDate(date)
            if (etBabyName.text.isNotEmpty() && tvGender.text.isNotEmpty()) {

            }
            PrefsUtils.putLong(context, "baby_date_conception", DateUtils.toMillis(date))
        }.setDate(selectedDate).setRange(startDate, endDate).setLayout(R.layout.date_picker_layout) {
            bindDateButton(it)
        }.setType(booleanArrayOf(true, true, true, false, false, false)).setCyclic(true).setDividerColor(Color.GRAY).build()

    }


    /**
     * 发送邮件
     */

    fun sendEmail(emailTo: String) {
        // The message/rfc822 type lets the chooser offer email clients rather than every app that
        // accepts a share.
        val intent = Intent(Intent.ACTION_SEND).apply {

            type = "message/rfc822"

        }
        // 设置邮件地址
        if (!TextUtils.isEmpty(emailTo)) {
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
        }

        intent.run {
            // The chooser intent gets FLAG_ACTIVITY_NEW_TASK before it is started from the
            // fragment's context.
            requireContext().startActivity(
                Intent.createChooser(this, "Please choose you client to send!").addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }
    }

    override fun initViews(view: View) {
        setTitle("Profile")
        tvDateOfConception = view.findViewById(R.id.tv_date_of_conception)
        tvGender = view.findViewById(R.id.tv_gender)
        rgGender = view.findViewById(R.id.rg_gender)
        rbBoy = view.findViewById(R.id.rb_boy)
        etBabyName = view.findViewById(R.id.et_baby_name)
        llFirst = view.findViewById(R.id.ll_first)
        ivDel = view.findViewById(R.id.iv_del)
        ivDel.setOnClickListener(View.OnClickListener {
            etBabyName.setText("")
        })
        etBabyName.setText(PrefsUtils.getString(context, "baby_name", ""))
        // The fallback is the label's current text, so with nothing saved the layout's own text
        // stays.
        tvGender.setText(
            PrefsUtils.getString(
                context,
                "baby_gender",
                tvGender.text.toString()
            )
        )
        // When no date has been stored (the default 0L), the label keeps its hint.
        val dateOfConception = PrefsUtils.getLong(context, "baby_date_conception", 0L)
        if (dateOfConception != 0L) {
            tvDateOfConception.setText(DateUtils.formatDate(dateOfConception))
        }
        llFirst.setOnClickListener(View.OnClickListener {
            //隐藏键盘
            KeyboardUtils.hideKeyboard(etBabyName)
        })

        // After each change, the clear icon's image shows whether the field is empty, and the name
        // is saved. Clearing through ivDel also runs this path, so it stores an empty name.
        etBabyName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (etBabyName.text.isNotEmpty()) {
                    ivDel.setImageResource(R.drawable.shape_input_sel_bg)
                }else{
                    ivDel.setImageResource(R.drawable.shape_input_bg)
                }
                PrefsUtils.putString(context, "baby_name", etBabyName.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Tapping the label only reveals the radio group. The group hides itself again in
        // onCheckedChanged.
        tvGender.setOnClickListener(View.OnClickListener {
            rgGender.visibility = View.VISIBLE
            //隐藏键盘
            KeyboardUtils.hideKeyboard(etBabyName)
        })
        view.findViewById<TextView>(R.id.tv_your_pregancy).setOnClickListener(View.OnClickListener {
            startActivity(Intent(context, PersonaIInfoActivity::class.java))
        })
        view.findViewById<TextView>(R.id.tv_terms_of_use).setOnClickListener(View.OnClickListener {
            startActivity(Intent(context, UseOfActivity::class.java))
        })
        view.findViewById<TextView>(R.id.privacy).setOnClickListener(View.OnClickListener {
            startActivity(Intent(context, PrivacyActivity::class.java))
        })
        view.findViewById<TextView>(R.id.feedback).setOnClickListener(View.OnClickListener {
            sendEmail("feedback@mail.example")
        })
        // The picker must be built before the date label can be tapped, because that click handler
        // dereferences datePicker with !!.
        initDatePicker()
        tvDateOfConception.setOnClickListener({

            datePicker!!.show()
        })
        rgGender.setOnCheckedChangeListener(this)
    }

    fun bindDateButton(v: View) {
        v.findViewById<TextView>(R.id.date_picker_ok)
            .setOnClickListener({
                confirmDatePicker(it)
            })
    }

    /**
     * OK button handler: it commits the picker's current selection and then closes it. It relies
     * on initDatePicker having built the picker already.
     */
    fun confirmDatePicker(v: View) {
        datePicker!!.applySelection()
        datePicker!!.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * An id other than the three listed leaves the label unchanged, but the label text is still
     * saved and the group is still hidden.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {

            R.id.rb_boy -> {
                tvGender.text = "Boy"
            }
            R.id.rb_unknown -> {
                tvGender.text = "I Don't Know"
            }
            R.id.rb_girl -> {
                tvGender.text = "Girl"
            }
        }
        //隐藏键盘
        KeyboardUtils.hideKeyboard(etBabyName)
        // The displayed label text itself is stored, and initViews puts it back into the same
        // label on the next load.
        PrefsUtils.putString(context, "baby_gender", tvGender.text.toString())
        rgGender.visibility = View.GONE
    }
}
