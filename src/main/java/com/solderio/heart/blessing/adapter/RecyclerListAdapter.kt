/*
 * A RecyclerView adapter that shows saved recordings from a nullable list, one row per
 * RecordingTable entry, with a title, a time, and open, collect, rename and delete controls.
 * Database writes run on the IO dispatcher through GlobalScope. The in-memory list changes and the
 * notify calls then run on the Main dispatcher, so the rows stay in step with what is stored. All
 * rows share one EditNamePopWindow, which is created the first time a view holder is made. Opening
 * a row passes the tapped position and the whole list to PlayActivity.
 */
package com.solderio.heart.blessing.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import ads.RewardedAdManager
import app.events.EventKeys
import app.events.MessageEvent
import app.ui.DateUtils
import com.solderio.heart.blessing.App
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.activity.PlayActivity
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.widget.EditNamePopWindow
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The list is read by every bind and changed in place by the collect, rename, unlock and delete
 * actions, so the caller's list sees those changes too.
 */
class RecyclerListAdapter(private var list: java.util.ArrayList<RecordingTable>?, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until onCreateViewHolder first runs. After that it is reused by every row's
     * rename button.
     */
    private var popWindow: EditNamePopWindow? = null

    override fun getItemCount(): Int {
        // A null list shows no rows, so onBindViewHolder's list!! is only reached when a list is
        // set.
        if (list==null) return 0
        return list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        holder as ItemViewHolder
        val data = list!![position]
        if (!data.file_name.isNullOrEmpty()){
            holder.titleView.text = data.file_name
        }else{
            // The fallback uses the bound position, so an unnamed third row reads "Heartbeat 2".
            holder.titleView.text = "Heartbeat $position"
        }
        holder.timeView.text = DateUtils.formatTime(data.id)
        holder.container.setOnClickListener {
            // Locked recordings are unlocked once the rewarded ad is closed
            if (!App.isPurchased() && data.isLock){
                // When no rewarded ad is ready, the row is opened and unlocked straight away, both
                // in memory and in the database.
                if (!AdManager.getOrCreate().isRewardedReady){
                    context.startActivity(Intent(context,PlayActivity::class.java).putExtra("pos",position).putExtra("list",list))
                    // The in-memory flag is cleared here, so later taps on this row skip the lock
                    // check without waiting for the database write.
                    list!![position].isLock = false
                    GlobalScope.launch(Dispatchers.IO) {
                        MDataBase.getDatabase().dao().updateLockStatus(data.id,false)
                    }
                }
                AdManager.getOrCreate().showRewardedAd(object : RewardedAdManager.RewardedCallback{
                    override fun onClosed() {
                        context.startActivity(Intent(context,PlayActivity::class.java).putExtra("pos",position).putExtra("list",list))
                        list!![position].isLock = false
                        GlobalScope.launch(Dispatchers.IO) {
                            MDataBase.getDatabase().dao().updateLockStatus(data.id,false)
                        }
                    }
                })
            }else{
                // Purchased users, and rows that are not locked, go straight to playback.
                context.startActivity(Intent(context,PlayActivity::class.java).putExtra("pos",position).putExtra("list",list))
            }
        }
        holder.collectButton.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // The stored flag is the negation of the current one; the in-memory flag is
                // flipped afterwards on the main thread, and the rebind redraws the icon. The
                // History reload is asked for once the flag is stored, so it reads the new one.
                MDataBase.getDatabase().dao().updateCollectStatus(data.id,!data.isCollect)
                EventBus.getDefault().post(MessageEvent(EventKeys.updateHistoryAction, null))
                GlobalScope.launch(Dispatchers.Main) {
                    data.isCollect=!data.isCollect
                    notifyItemChanged(position)
                }
            }
        }
        // The icon is picked on every bind from the in-memory flag, which is why the collect
        // handler's notifyItemChanged is enough to redraw it.
        if (data.isCollect) holder.collectButton.setImageResource(R.mipmap.icon_fine_select)
        else holder.collectButton.setImageResource(R.mipmap.icon_fine)

        holder.editButton.setOnClickListener {
            // The context must be an Activity for this cast. The popup already exists here because
            // a holder can only come from onCreateViewHolder.
            popWindow!!.showWithDim(context as Activity)
            // Each tap replaces the OK listener on the shared popup, so OK acts on the row whose
            // edit button was tapped last.
            popWindow!!.setOkClickListener(View.OnClickListener {
                if (popWindow!!.inputText.isNotEmpty()){
                    // The title is shown at once. The stored name and the in-memory field follow
                    // after the IO write.
                    holder.titleView.text = popWindow!!.inputText
                    GlobalScope.launch(Dispatchers.IO) {
                        MDataBase.getDatabase().dao().updateFileName(data.id,popWindow!!.inputText)
                        GlobalScope.launch(Dispatchers.Main) {
                            data.file_name = popWindow!!.inputText
                            notifyItemChanged(position)
                        }
                    }
                    popWindow!!.dismiss()
                }else{
                    // On empty input the popup stays open and only a toast is shown.
                    Toast.makeText(context,"Name is No Empty",Toast.LENGTH_SHORT).show()
                }
            })
        }

        holder.deleteButton.setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // The row is removed from the database on the IO thread, then from the list, which
                // the views read, with the view update and file deletion on the main thread.
                MDataBase.getDatabase().dao().deleteRecording(data)
                GlobalScope.launch(Dispatchers.Main) {
                    // The index is looked up from the data object rather than the bound position,
                    // because earlier removals may have moved this row.
                    val index = list!!.indexOf(data)
                    list!!.removeAt(index)
                    notifyItemRemoved(index)
                    // The rows below move up and are bound again, so their taps use their new
                    // positions.
                    notifyItemRangeChanged(index, list!!.size - index)
                    // The audio file is deleted only after the row is gone from the database and
                    // the list. File.delete returns false rather than throwing when the file is
                    // missing.
                    File(data.file_path).delete()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.recycler_list_item_layout, parent, false)
        // Only the first holder creates the popup, so all rows share one instance.
        if (popWindow==null){
            popWindow = EditNamePopWindow(context)
        }
        return ItemViewHolder(itemView)
    }

    /**
     * Looks up each row's views once when the holder is made, so binds reuse them.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val deleteButton: ImageView = itemView.findViewById(R.id.iv_del)
        val editButton: ImageView = itemView.findViewById(R.id.iv_edit)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val container: RelativeLayout = itemView.findViewById(R.id.rl_con)
        val collectButton: ImageView = itemView.findViewById(R.id.iv_collect)
    }
}
