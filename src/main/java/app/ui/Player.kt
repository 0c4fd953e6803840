package app.ui

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Plays one recording file at a time with MediaPlayer. The constructor prepares the first file
 * without starting it; play() starts it. setDataSource switches to another file and reports
 * onStop() once that file is ready. Progress is reported on a 0..100 scale of the duration, every
 * 200 ms while playing, on the main thread.
 */
class Player(path: String?) {

    interface Listener {
        fun onCompletion()

        fun onStop()

        fun onProgress(progress: Int)
    }

    private val mediaPlayer = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    private var listener: Listener? = null

    /** False after stop(): MediaPlayer must be prepared again before it can start. */
    private var prepared = false

    private val progressTask = object : Runnable {
        override fun run() {
            if (mediaPlayer.isPlaying) {
                listener?.onProgress(progress())
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    init {
        mediaPlayer.setOnCompletionListener {
            handler.removeCallbacks(progressTask)
            listener?.onCompletion()
        }
        open(path)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Switches to another file; listener.onStop() reports that it is ready to play. */
    fun setDataSource(path: String?) {
        handler.removeCallbacks(progressTask)
        mediaPlayer.reset()
        open(path)
        listener?.onStop()
    }

    fun play() {
        if (!prepared) {
            mediaPlayer.prepare()
            prepared = true
        }
        mediaPlayer.start()
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    fun pause() {
        handler.removeCallbacks(progressTask)
        mediaPlayer.pause()
    }

    /** Stops playback; a later play() prepares the same file again and starts from the beginning. */
    fun stop() {
        handler.removeCallbacks(progressTask)
        mediaPlayer.stop()
        prepared = false
    }

    fun release() {
        handler.removeCallbacks(progressTask)
        mediaPlayer.release()
    }

    /** Seeks to [progress] percent (0..100) of the duration. */
    fun seekTo(progress: Int) {
        mediaPlayer.seekTo((mediaPlayer.duration.toLong() * progress / 100).toInt())
    }

    private fun open(path: String?) {
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepare()
        prepared = true
    }

    private fun progress(): Int {
        val duration = mediaPlayer.duration
        if (duration <= 0) return 0
        return (mediaPlayer.currentPosition.toLong() * 100 / duration).toInt()
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 200L
    }
}
