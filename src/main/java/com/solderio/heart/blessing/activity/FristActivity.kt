/*
 * Onboarding form that collects a baby name, a gender choice and a conception date, and enables
 * Next only when all three are filled. The date comes from a picker built once in onCreate, whose
 * callback stores the chosen Date and shows it formatted. Gender comes from a radio group that is
 * shown on demand and hidden after a pick. Next writes the three values to preferences, opens
 * PersonaIInfoActivity and finishes this screen.
 */
package com.solderio.heart.blessing.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RadioGroup.OnCheckedChangeListener
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.DateUtils
import app.ui.KeyboardUtils
import app.ui.PrefsUtils
import com.solderio.heart.blessing.R
import builder.DatePickerBuilder
import picker.DatePicker
import java.util.Calendar
import java.util.Date

class FristActivity : AppCompatActivity(), OnCheckedChangeListener {

    private var datePicker: DatePicker? = null

    /**
     * Set only by the picker callback, which fills the date text in the same step; the Next
     * handler reads it, so Next must not become clickable before a date is picked.
     */
    lateinit var date: Date

    lateinit var mTvDateOfConception: TextView
    lateinit var mTvGender: TextView
    lateinit var mRgGender: RadioGroup
    lateinit var rbBoy: RadioButton
    lateinit var mEtBabyName: EditText
    lateinit var mTvNext: TextView

    lateinit var mLlFirst:LinearLayout

    lateinit var mIvDel:ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frist)
        initDatePicker()
        initViews()
    }

    private fun initDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // The indexed set calls Calendar.set(year, month, day); months are zero-based, so the
        // month argument 1 means February, giving the earliest selectable day.
        startDate[2022, 1] = 23
        // Left at the current moment, so the range ends today and future dates cannot be picked.
        val endDate = Calendar.getInstance()
        // Control year, month, day, hour, minute and second
        datePicker = DatePickerBuilder(this@FristActivity) { date: Date, v: View? ->
            this@FristActivity.date = date
            mTvDateOfConception.setText(DateUtils.formatDate(date))
            // Only ever enables Next here, and only when name and gender are already filled;
            // disabling is left to the name watcher.
            if (mEtBabyName.getText().length > 0) {
                if (mTvGender.getText().length > 0) {
                    mTvNext.setEnabled(true)
                }
            }
        }
            .setDate(selectedDate)
            .setRange(startDate, endDate)
            .setLayout(R.layout.pickerview_custom_lunar) { v: View ->
                v.findViewById<TextView>(R.id.tvOk).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        datePicker!!.applySelection()
                        datePicker!!.dismiss()
                    }
                })
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCyclic(true)
            .setDividerColor(Color.GRAY)
            .build()
    }
    private fun initViews() {
        mTvDateOfConception = findViewById(R.id.tv_date_of_conception)
        mTvGender = findViewById(R.id.tv_gender)
        mRgGender = findViewById(R.id.rg_gender)
        rbBoy = findViewById(R.id.rb_boy)
        mEtBabyName = findViewById(R.id.et_baby_name)
        mTvNext = findViewById(R.id.tv_next)
        mLlFirst=findViewById(R.id.ll_first)
        // Tapping the form background dismisses the keyboard opened for the name field.
        mLlFirst.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                KeyboardUtils.hideKeyboard(findViewById(R.id.et_baby_name));
            }
        })
        mIvDel=findViewById(R.id.iv_del)
        mIvDel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Clearing the name fires the text watcher below, which disables Next and switches
                // this icon to its gray version.
                mEtBabyName.setText("")
            }
        })
        mTvDateOfConception.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                datePicker!!.show()
                KeyboardUtils.hideKeyboard(findViewById(R.id.et_baby_name));
            }
        })
        mTvNext.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Gender is saved as the visible label text, so readers of baby_gender get Boy,
                // Girl or I Don't Know.
                PrefsUtils.putString(this@FristActivity,
                    "baby_name",
                    mEtBabyName.getText().toString()
                )
                PrefsUtils.putString(this@FristActivity,
                    "baby_gender",
                    mTvGender.getText().toString()
                )
                // Saved as milliseconds; PersonaIInfoActivity reads this key back with a default
                // of 0.
                PrefsUtils.putLong(this@FristActivity,
                    "baby_date_conception",
                    DateUtils.toMillis(date)
                )
                val intent=Intent(this@FristActivity,PersonaIInfoActivity::class.java)
                startActivity(intent)
                // Finishing drops the form from the back stack, so Back from the next screen does
                // not return here.
                finish()
            }
        })
        mTvGender.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The gender options stay hidden until this label is tapped; onCheckedChanged
                // hides them again.
                mRgGender.visibility = View.VISIBLE
                KeyboardUtils.hideKeyboard(findViewById(R.id.et_baby_name));
            }
        })
        mEtBabyName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (mEtBabyName.getText().length > 0) {
                    mIvDel.setImageResource(R.drawable.tran_text_clear_ic)
                }else{
                    mIvDel.setImageResource(R.drawable.tran_text_clear_gray_ic)
                }
                // Re-derives Next from all three fields on every edit, e.g. a non-empty name with
                // an empty gender label leaves Next disabled.
                if (mEtBabyName.getText().length > 0){
                    if (mTvDateOfConception.getText().length > 0 ) {
                        if (mTvGender.getText().length > 0) {
                            mTvNext.isEnabled = true
                        }else{
                            mTvNext.isEnabled=false
                        }
                    }else{
                        mTvNext.isEnabled=false
                    }
                }else{
                    mTvNext.isEnabled=false
                }
            }
        })
        mRgGender.setOnCheckedChangeListener(this)
    }

    /**
     * Maps the checked button to a label; an unmatched id leaves the label unchanged, but the
     * group is still hidden.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_boy -> {
                mTvGender.setText("Boy")
            }
            R.id.rb_girl -> {
                mTvGender.setText("Girl")
            }
            R.id.rb_unknown -> {
                mTvGender.setText("I Don't Know")
            }
        }
        val edText = findViewById<EditText>(R.id.et_baby_name)
        KeyboardUtils.hideKeyboard(edText)
        mRgGender.visibility = View.GONE
        // Like the picker callback this only enables; gender is not rechecked, so name and date
        // are the only checks.
        if (mEtBabyName.getText().length > 0) {
            if (mTvDateOfConception.getText().length > 0) {
                mTvNext.setEnabled(true)
            }
        }

    }
}
