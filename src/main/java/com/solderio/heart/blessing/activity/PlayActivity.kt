/*
 * Plays stored recordings one at a time and lets the user step through them, play or pause, seek,
 * and rename the current one. The list comes either from the intent's "list" extra with a start
 * index in "pos", or from the database on an IO coroutine, in which case the last entry is picked
 * on the main thread. The fields position and currentRecording always point at the same entry; one
 * Player is created for the first entry and reused for the others through setDataSource. Player
 * callbacks drive the seek bar, the arc and the play icon, while the rename popup writes the new
 * name to the label, the in-memory entry and the database.
 */
package com.solderio.heart.blessing.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.DateUtils
import app.ui.Player
import app.ui.VibrationUtils
import com.solderio.heart.blessing.R
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.widget.EditNamePopWindow
import com.solderio.heart.blessing.widget.SeekArc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlayActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var ivCollect: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var ivNext: ImageView
    private lateinit var ivPlay: ImageView
    private lateinit var seekArc: SeekArc
    private lateinit var seekBar: SeekBar
    private lateinit var ivEdit: ImageView
    private lateinit var tvTimeDur: TextView
    private lateinit var tvDate: TextView
    private lateinit var tvName: TextView
    private lateinit var editNamePopWindow: EditNamePopWindow

    /**
     * Stays null until it is filled from the intent or the database, so code that reads it with !!
     * assumes one of those paths has finished.
     */
    var recordings: ArrayList<RecordingTable>? = null

    private var player: Player? = null

    /**
     * Index into recordings for the entry on screen; the back and next buttons wrap it around at
     * both ends.
     */
    var position: Int = 0

    /**
     * The entry at position, shared by reference with the list, so a rename made here is still
     * seen after moving away and back.
     */
    private var currentRecording: RecordingTable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play)
        // Runs first because bindRecording and the player callbacks write to the lateinit views it
        // assigns.
        initViews()
        // Raises the music stream to its maximum volume; a flags value of 0 asks for no volume
        // panel.
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            am.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
            0
        )

        findViewById<View>(R.id.view_close).setOnClickListener(){ view:View->
            onCloseClicked(view)
        }

        // 初始化PopupWindow
        editNamePopWindow = EditNamePopWindow(this)
        // The popup's OK button routes to saveEditedName, which decides whether the popup closes.
        editNamePopWindow.setOkClickListener{ view:View->
            saveEditedName(view)
        }

        // A caller that passes its own list also passes "pos"; without a list, every stored
        // recording is loaded instead.
        recordings = intent.getSerializableExtra("list") as ArrayList<RecordingTable>?
        if (recordings == null) {
            // Load all recordings in the background, then bind the last one on the main thread
            GlobalScope.launch(Dispatchers.IO) {
                recordings = ArrayList()
                recordings!!.addAll(MDataBase.getDatabase().dao().getAllRecordings())
                // Starts on the newest loaded entry, for example index 2 when three rows come
                // back, or -1 when none do.
                position = recordings!!.size - 1
                GlobalScope.launch(Dispatchers.Main) {
                    // A screen that has gone makes no player; with nothing stored there is
                    // nothing to play, and the screen closes.
                    if (isDestroyed) return@launch
                    if (position < 0) {
                        finish()
                        return@launch
                    }
                    currentRecording = recordings!![position]
                    player = Player(currentRecording!!.file_path)
                    bindRecording(currentRecording!!)
                    // Same callbacks as in the intent branch: completion fills both bars to 100
                    // and restores the play icon, and progress reports mirror onto both bars.
                    player!!.setListener(object : Player.Listener {
                        override fun onCompletion() {
                            seekBar.progress = 100
                            seekArc.setProgress(100)
                            ivPlay.setImageResource(R.drawable.ic_play)
                        }

                        override fun onStop() {
                            player!!.play()
                            ivPlay.setImageResource(R.drawable.ic_pause)
                        }

                        override fun onProgress(progress: Int) {
                            seekBar.progress = progress
                            seekArc.setProgress(progress)
                        }
                    })
                }
            }
        } else {
            // Defaults to 0 when "pos" is missing; the index is used on the list as given, with no
            // range check.
            position = intent.getIntExtra("pos", 0)
            currentRecording = recordings!![position]
            player = Player(currentRecording!!.file_path)
            bindRecording(currentRecording!!)
            player!!.setListener(object : Player.Listener {
                override fun onCompletion() {
                    seekBar.progress = 100
                    seekArc.setProgress(100)
                    ivPlay.setImageResource(R.drawable.ic_play)
                }

                override fun onStop() {
                    player!!.play()
                    ivPlay.setImageResource(R.drawable.ic_pause)
                }

                override fun onProgress(progress: Int) {
                    seekBar.progress = progress
                    seekArc.setProgress(progress)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's audio resources when the screen goes away; there is none if the
        // screen goes before the recordings are loaded.
        player?.release()
    }

    /**
     * Looks up every view and sends the seven icon buttons to onClick, which tells them apart by
     * view id.
     */
    fun initViews() {
        ivClose = findViewById(R.id.iv_close)
        ivCollect = findViewById(R.id.iv_collect)
        ivShare = findViewById(R.id.iv_share)
        ivBack = findViewById(R.id.iv_back)
        ivNext = findViewById(R.id.iv_next)
        ivPlay = findViewById(R.id.iv_play)
        seekArc = findViewById(R.id.seekArc)
        seekBar = findViewById(R.id.seekbar)
        ivEdit = findViewById(R.id.iv_edit)
        tvTimeDur = findViewById(R.id.tv_time_dur)
        tvDate = findViewById(R.id.tv_date)
        tvName = findViewById(R.id.tv_name)

        ivClose.setOnClickListener(this)
        ivCollect.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        ivNext.setOnClickListener(this)
        ivPlay.setOnClickListener(this)
        ivEdit.setOnClickListener(this)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seeks only when the user moves the bar, using the same scale the player reports in
                // onProgress; the player's own reports set the bar without seeking.
                if (fromUser) player?.seekTo(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    /**
     * Back and next stop playback, move position with wrap-around, point the same player at the
     * new file and refresh the labels; play toggles between pause and play and swaps the icon to
     * match.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_close -> {
                player!!.stop()
                finish()
            }
            R.id.iv_back -> {
                player!!.stop()
                // position-- gives the old value, so the branch then returns position to yield the
                // new one; with three entries, 0 wraps to 2 and 2 becomes 1.
                position = if (position > 0) {
                    position--
                    position
                } else {
                    recordings!!.size - 1
                }
                currentRecording = recordings!![position]
                player!!.setDataSource(currentRecording!!.file_path)
                bindRecording(currentRecording!!)
            }
            R.id.iv_next -> {
                player!!.stop()
                // With three entries, index 2 wraps to 0 and index 0 becomes 1.
                position = if (position < recordings!!.size - 1) {
                    position++
                    position
                } else {
                    0
                }
                currentRecording = recordings!![position]
                player!!.setDataSource(currentRecording!!.file_path)
                bindRecording(currentRecording!!)
            }
            R.id.iv_play -> {
                // Gives haptic feedback on every tap of play, in either direction.
                VibrationUtils.vibrate(this, 500)
                if (player!!.isPlaying) {
                    player!!.pause()
                    ivPlay.setImageResource(R.drawable.ic_play)

                } else {
                    player!!.play()
                    ivPlay.setImageResource(R.drawable.ic_pause)
                }
            }
            R.id.iv_edit -> {
                // 显示PopupWindow
                editNamePopWindow.showWithDim(this)
            }
        }
    }

    private fun onCloseClicked(view: View) {

    }

    /**
     * Fills the three labels from one entry; its id goes to DateUtils.formatDate for the date
     * text, and a null or empty name shows as "New Recording".
     */
    fun bindRecording(recordingTable: RecordingTable) {
        tvDate.text = DateUtils.formatDate(recordingTable.id)
        tvTimeDur.text = DateUtils.formatDuration(recordingTable.time)
        val filename = recordingTable.file_name
        if (filename == null || filename.isEmpty()) {
            tvName.text = "New Recording"
        } else {
            tvName.text = filename
        }
    }

    /**
     * An empty input leaves the popup open and shows a toast. Otherwise the name goes to the label
     * and the shared entry at once, the database row matching the entry's id is updated on an IO
     * coroutine, and the popup closes without waiting for that write.
     */
    fun saveEditedName(view: View) {
        if(editNamePopWindow.inputText.isNotEmpty()){
            tvName.text = editNamePopWindow.inputText
            currentRecording!!.file_name = editNamePopWindow.inputText

            GlobalScope.launch(Dispatchers.IO) {
                MDataBase.getDatabase().dao().updateFileName(currentRecording!!.id, editNamePopWindow.inputText)
            }
            editNamePopWindow.dismiss()
        }else{
            Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show()
        }

    }
}
