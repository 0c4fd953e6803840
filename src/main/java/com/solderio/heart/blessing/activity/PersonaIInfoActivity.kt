/*
 * Shows values computed by DateUtils from the stored conception timestamp: a week count, a due
 * date and a weeks-plus-days line. A Next button to MainActivity appears only on the first visit.
 */
package com.solderio.heart.blessing.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.DateUtils
import app.ui.PrefsUtils
import com.solderio.heart.blessing.R

class PersonaIInfoActivity : AppCompatActivity() {

    private lateinit var mTvWeek: TextView
    private lateinit var mTvDue: TextView
    private lateinit var mTvcConception: TextView

    private fun initViews() {
        mTvWeek = this.findViewById(R.id.tv_week)
        mTvDue = this.findViewById(R.id.tv_due)
        mTvcConception = this.findViewById(R.id.tv_conception)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_persona_i_info)
        initViews()
        // 0 comes back if FristActivity never saved a date, and DateUtils then works from that
        // value.
        val timestamp = PrefsUtils.getLong(this, "baby_date_conception", 0)
        val formatDueDate = DateUtils.formatDueDate(timestamp)
        val weeks = DateUtils.weeksSince(timestamp)
        val days = DateUtils.remainingDays(timestamp)
        mTvWeek.setText(weeks)
        mTvDue.setText(formatDueDate)
        mTvcConception.setText("$weeks weeks and $days days")
        // new_user is false only before the first visit; that visit flips it to true, shows Next
        // and wires it to MainActivity, while later visits hide the button.
        if (!PrefsUtils.getBoolean(this, "new_user", false)) {
            PrefsUtils.putBoolean(this, "new_user", true)
            val tvNext = findViewById<TextView>(R.id.tv_next)
            tvNext.visibility = View.VISIBLE
            tvNext.setOnClickListener {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            findViewById<TextView>(R.id.tv_next).visibility = View.GONE
        }
    }
}
