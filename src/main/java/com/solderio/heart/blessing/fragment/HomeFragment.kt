/*
 * Drives a recording screen. A single button toggles between start and stop: starting vibrates,
 * runs a looping pulse animation and a visualizer, starts a one-second timer label and starts the
 * recorder, while stopping undoes each of these. Whether a recording is running is kept in
 * isRecording. A "recording_count" preference decides whether non-purchasers see an interstitial
 * before recording starts. After a recording is saved, onRecordSaved stores a database row and
 * raises the count. It then shows a reward popup whose button leads to PlayActivity.
 */
package com.solderio.heart.blessing.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ads.AdManager
import ads.InterstitialManager
import ads.RewardedAdManager
import app.events.EventKeys
import app.events.MessageEvent
import app.ui.PrefsUtils
import app.ui.VibrationUtils
import com.solderio.heart.blessing.App
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.activity.AudioRecordPresenter
import com.solderio.heart.blessing.activity.PlayActivity
import com.solderio.heart.blessing.activity.RecordListener
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.widget.MusicView
import com.solderio.heart.blessing.widget.RemoveAdsPopWindow
import com.solderio.heart.blessing.widget.RewardAdPopWindow
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseFragment(), RecordListener {
    /**
     * Created and prepared in initViews, before any click can reach toggleRecording.
     */
    private var recorder: AudioRecordPresenter<*>? = null
    private lateinit var musicView: MusicView
    private lateinit var mFaStartRecord: FrameLayout
    private lateinit var mLlVip: LinearLayout
    /**
     * Created on first use and reused for later clicks.
     */
    private var removeAdsWindow: RemoveAdsPopWindow? = null

    private fun ensureRemoveAdsWindow() {
        if (removeAdsWindow == null) {
            removeAdsWindow = RemoveAdsPopWindow(requireContext())
        }
    }

    private fun onVipClick(view: View) {
        ensureRemoveAdsWindow()
        removeAdsWindow!!.showWithDim(requireActivity())
    }

    private fun onStartRecordClick(view: View) {
        toggleRecording()
    }

    /**
     * A failed review request is ignored; the flow is launched only with a successful ReviewInfo.
     */
    private fun onReviewTaskComplete(
        manager: ReviewManager,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            manager.launchReviewFlow(requireActivity(), reviewInfo)
        }
    }


    override fun initViews(view: View) {
        setTitle("Record")
        musicView = view.findViewById<MusicView>(R.id.music)
        mLlVip = view.findViewById<LinearLayout>(R.id.ll_vip)
        // Purchasers keep whatever visibility the layout gives this row.
        if (!App.isPurchased()) {
            mLlVip.visibility = View.VISIBLE
        }
        mLlVip.setOnClickListener {
            onVipClick(it)
        }

        // Built with this fragment as its RecordListener, so recorder callbacks such as
        // onRecordSaved come back here.
        recorder = context?.let { AudioRecordPresenter(this, it) }
        recorder!!.prepare()

        mTvStartRecord = view.findViewById(R.id.tv_start_record)
        mFaStartRecord = view.findViewById<FrameLayout>(R.id.fa_start_record)
        mTvStartRecord.setOnClickListener {
            onStartRecordClick(it)
        }
        timeLabel = view.findViewById<TextView>(R.id.timeLabel)

        musicView.columnSize = 20


        // A new review flow is requested every time the view is built.
        val manager =
            ReviewManagerFactory.create(requireContext())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            onReviewTaskComplete(manager, task)
        }
    }

    /**
     * Flips isRecording instead of setting it, so it turns the not-recording state into the
     * recording state.
     */
    private fun beginRecording(animation: ScaleAnimation) {
        mTvStartRecord.text = "Done"
        musicView.startAnimation()
        startTimer()
        recorder!!.startRecorder()
        // The two animation listeners restart each other, so this starts a pulse that repeats
        // every 1.8 s (1000 ms grow, 800 ms shrink).
        mFaStartRecord.startAnimation(animation)

        mFaStartRecord.setBackgroundResource(R.drawable.recording_start_border)
        isRecording = !isRecording
    }

    /**
     * Fresh animation objects are built on each call; only the start branch uses them.
     */
    private fun toggleRecording() {
        VibrationUtils.vibrate(context, 500)
        // 定义一个缩放动画从0.6倍大小到1.0倍大小
        val enlargeAnimation = ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        // 定义另一个缩放动画从1.0倍大小到0.6倍大小（逆向动画）
        val shrinkAnimation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // 当放大动画结束时开始缩小动画
        enlargeAnimation
            .setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后，开始执行缩小动画
                    mFaStartRecord.startAnimation(shrinkAnimation)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

        // 当缩小动画结束时开始放大动画
        shrinkAnimation
            .setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后，开始执行放大动画
                    mFaStartRecord.startAnimation(enlargeAnimation)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

        // Durations are set after the listeners, but before either animation is started.
        enlargeAnimation.setDuration(1000)
        shrinkAnimation.setDuration(800)
        if (isRecording) {
            mTvStartRecord.text = "Start"
            musicView.stopAnimation()
            // This timer comes from startTimer on the previous start, so it is set whenever
            // isRecording is true.
            timer!!.cancel()
            timeLabel!!.text = "00:00:00"
            recorder!!.stopRecorder()

            mFaStartRecord.setBackgroundResource(R.drawable.recording_stop_border)
            isRecording = !isRecording
        } else {
            // Purchasers always go straight to beginRecording at the end of this branch.
            if (!App.isPurchased()) {
                // The count is raised in onRecordSaved after each saved recording. From count 2 (the
                // third start), non-purchasers go through the interstitial path.
                val currentCount = PrefsUtils.getInt(context, "recording_count", 0)
                if (currentCount >= 2) {
                    // Get the AdManager instance
                    val adManager = AdManager.getOrCreate()

                    // Without a ready interstitial, recording starts right away
                    if (!adManager.isInterstitialReady) {
                        beginRecording(enlargeAnimation)
                    }
                    // Show the interstitial ad with a callback using anonymous class
                    adManager.showInterstitialWithCallback(object : InterstitialManager.InterstitialCallback {
                        override fun onClosed() {
                            // Start the recording after the ad is dismissed
                            beginRecording(enlargeAnimation)
                        }
                    })
                    // Leaves before the final beginRecording, so the ad path does not fall through
                    // to it.
                    return
                }
            }
            beginRecording(enlargeAnimation)
        }
    }

    /**
     * The window is built once and reused; its continue listener is set again on every call,
     * replacing the previous one.
     */
    private fun showRewardWindow() {

        if (rewardAdWindow == null) {
            rewardAdWindow = RewardAdPopWindow(requireContext())
        }
        rewardAdWindow!!.showWithDim(requireActivity())
        rewardAdWindow!!.setContinueClickListener {
            // Show the rewarded ad using AdManager
            val adManager = AdManager.getOrCreate()
            // With no rewarded ad loaded, PlayActivity is opened straight away.
            if (!adManager.isRewardedReady) {
                requireContext().startActivity(Intent(context, PlayActivity::class.java))
                rewardAdWindow!!.dismiss()
            }
            adManager.showRewardedAd(object : RewardedAdManager.RewardedCallback {
                override fun onClosed() {
                    // Runs after the rewarded ad is closed, opening PlayActivity and closing the
                    // popup.
                    context!!.startActivity(Intent(context, PlayActivity::class.java))
                    rewardAdWindow!!.dismiss()
                }
            })
        }
    }

    /**
     * The row id is the current time in milliseconds. The count is read on the calling thread and
     * then incremented inside the IO coroutine. For example, a stored 1 becomes 2, so the next
     * start by a non-purchaser takes the interstitial path.
     */
    override fun onRecordSaved(filePath: String?, totalTime: Long) {
        val recordingTable = RecordingTable()
        recordingTable.id = System.currentTimeMillis()
        recordingTable.file_path = filePath
        recordingTable.time = totalTime
        var mRecordingCount = PrefsUtils.getInt(context, "recording_count", 0)
        // The update event is posted after the insert, so listeners reloading history see the new
        // row.
        GlobalScope.launch(Dispatchers.IO) {
            MDataBase.getDatabase().dao().insertRecording(recordingTable)
            EventBus.getDefault().post(MessageEvent(EventKeys.updateHistoryAction, null))
            mRecordingCount++
            PrefsUtils.putInt(context, "recording_count", mRecordingCount)
            // The popup is a view operation, so it is handed back to the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                showRewardWindow()
            }

            // The banner event is posted from the IO coroutine, after the new count has been
            // written.
            if (mRecordingCount >= 1){
                EventBus.getDefault().post(MessageEvent(EventKeys.addBannerAction, null))
            }
        }
    }
    private var rewardAdWindow: RewardAdPopWindow? = null
    /**
     * Replaced by a new Timer on each start and cancelled on stop and in onDestroyView.
     */
    private var timer: Timer? = null
    /**
     * Created inside startTimer, so it posts to the looper of the thread that started the timer,
     * here the click thread.
     */
    private var handler: Handler? = null
    /**
     * Written by the timer thread and reset by startTimer.
     */
    private var elapsedSeconds = 0
    private var timeLabel: TextView? = null

    private fun startTimer() {
        // Reset here, not at stop, where a tick still under way could count on past the reset.
        elapsedSeconds = 0
        timer = Timer()
        handler = Handler()
        // Zero delay, so the first tick shows 00:00:00 at once and each later tick runs one second
        // after the previous one.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // 计算小时、分钟和秒
                val hours = elapsedSeconds / 3600 % 24
                val minutes = elapsedSeconds % 3600 / 60
                val seconds = elapsedSeconds % 60
                // The time is formatted before the increment, so the label lags the counter by
                // one.
                val time = String.format("%02d:%02d:%02d", hours, minutes, seconds)

                // 递增秒数
                elapsedSeconds++

                // 在UI线程上更新计时标签
                handler!!.post { updateTimerText(time) }
            }
        }, 0, 1000)
    }

    /**
     * A separate map from BaseFragment's private one; clearViewCache in this class clears this
     * one.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private lateinit var mTvStartRecord: TextView
    /**
     * Read by toggleRecording to pick the branch; the start side changes it in beginRecording, and
     * the stop side flips it directly.
     */
    private var isRecording = false

    /**
     * The RecordListener callbacks from here on have empty bodies. Of these callbacks, only
     * onRecordSaved changes anything on this screen.
     */
    override fun onRecordStart() {
    }

    override fun onRecordStop() {
    }

    override fun onRecordPause() {
    }

    private fun updateTimerText(time: String) {
        timeLabel!!.text = time
    }

    override fun onProgress(progress: Int) {
    }

    override fun onRecordResume() {
    }

    override fun onError(e: Int) {
    }

    /**
     * Overriding this means BaseFragment.onDestroyView clears this fragment's viewCache instead of
     * the base one.
     */
    override  fun clearViewCache() {
        viewCache.clear()
    }

    override fun onRecordFinish() {
    }

    override fun onFilesLoaded(recordedFileList: List<File>) {
    }

    /**
     * BaseFragment inflates this layout into its centre frame.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * The super call already clears the cache through the override above, and the timer is
     * cancelled before the cache is cleared again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The timer's label goes with the view.
        timer?.cancel()
        clearViewCache()
    }

    companion object {
        /**
         * Created once with the companion, so every use of instance gets the same fragment object.
         */
        val instance: HomeFragment = HomeFragment()
    }
}
