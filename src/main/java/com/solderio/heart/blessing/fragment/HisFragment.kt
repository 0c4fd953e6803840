package com.solderio.heart.blessing.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventKeys
import app.events.MessageEvent
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.adapter.RecyclerListAdapter
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HisFragment : BaseFragment() {

    private var recyclerView: RecyclerView? = null
    val records = arrayListOf<RecordingTable>()

    override fun getLayoutId(): Int {
        return R.layout.fr_history
    }

    companion object {
        /**
         * One shared fragment for every caller.
         */
        val instance = HisFragment()
    }

    override fun initViews(view: View) {
        setTitle("History")
        EventBus.getDefault().register(this)
        recyclerView = view.findViewById(R.id.mHisRecycleViewList)
        val lnManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = lnManager

        initData()
    }

    // Registered with each new view in initViews, so unregistered when that view goes.
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so initData starts its reload there no matter which thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageEvent) {
        if (msg.key == EventKeys.updateHistoryAction) {
            initData()
        }
    }

    fun initData() {
        GlobalScope.launch(Dispatchers.IO) {
            val list = MDataBase.getDatabase().dao().getAllRecordings()
            // An empty table returns before any adapter is set, so the list keeps its current
            // adapter.
            if (list.isEmpty()) {
                return@launch
            }

            // Views may only be touched on the main thread. records backs the current adapter, so
            // it is refilled there together with the new adapter. A detached fragment has no
            // context, so the adapter it sets is null.
            GlobalScope.launch(Dispatchers.Main) {
                records.clear()
                records.addAll(list)
                val adapter = context?.let { RecyclerListAdapter(records, it) }
                recyclerView!!.adapter = adapter
            }
        }
    }
}
