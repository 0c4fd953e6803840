/*
 * Lists stored weight entries in a RecyclerView, one row per WeightTable, striping rows by
 * position and showing each entry's gain against a saved initial weight. A null list counts as
 * empty.
 */
package com.solderio.heart.blessing.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.db.WeightTable
import com.solderio.heart.blessing.widget.EditNamePopWindow
import app.ui.PrefsUtils

class WeightAdapter(
    val lists: ArrayList<WeightTable>?,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on the first onCreateViewHolder call and then reused for the adapter's lifetime.
     */
    private var editPopWindow: EditNamePopWindow? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_weight_layout, parent, false)
        if (editPopWindow == null) {
            editPopWindow = EditNamePopWindow(context)
        }
        return WeightViewHolder(view)
    }

    override fun getItemCount(): Int = lists?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WeightViewHolder
        // getItemCount returns 0 for a null list, so binding is reached only when lists is
        // non-null.
        val item = lists!![position]


        viewHolder.apply {

            // Even positions (0, 2, ...) get pink text on a transparent background and odd ones
            // grey text on white, giving alternating stripes.
            if (position % 2 == 0) {
                dateWidget.setTextColor(Color.parseColor("#E895FF"))
                weight.setTextColor(Color.parseColor("#E895FF"))
                gained.setTextColor(Color.parseColor("#E895FF"))
                pregnancyWeek.setTextColor(Color.parseColor("#E895FF"))
                weightLayout.setBackgroundColor(Color.TRANSPARENT)
            } else {
                dateWidget.setTextColor(Color.parseColor("#828384"))
                weight.setTextColor(Color.parseColor("#828384"))
                gained.setTextColor(Color.parseColor("#828384"))
                pregnancyWeek.setTextColor(Color.parseColor("#828384"))
                weightLayout.setBackgroundColor(Color.WHITE)

            }

            // Read from preferences on every bind, defaulting to 100 when unset; with a stored 62,
            // an entry of 65.5 shows "65.5kg" and gained "3.5kg", while the default would show
            // gained "-34.5kg".
            val initialWeight = PrefsUtils.getInt(context, "inital_weight", 100)
            weight.text = "${item.weight}kg"
            gained.text = "${item.weight - initialWeight}kg"
            // The week column shows the entry's id unchanged.
            pregnancyWeek.text = "${item.id}"
            dateWidget.text = item.date
        }
    }

    inner class WeightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateWidget: TextView = itemView.findViewById(R.id.tv_date)
        val weight: TextView = itemView.findViewById(R.id.tv_weight)
        val gained: TextView = itemView.findViewById(R.id.tv_gained)
        val pregnancyWeek: TextView = itemView.findViewById(R.id.tv_week)
        val weightLayout: LinearLayout = itemView.findViewById(R.id.ll_weight)
    }

}
