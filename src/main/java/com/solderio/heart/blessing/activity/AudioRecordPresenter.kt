/*
 * Wraps the shared AudioRecorder for one screen, relaying its recording events to a RecordListener
 * and keeping a list of voice recordings from a cache folder. Callers run prepare first, which
 * configures the recorder and installs the callback bridge, then drive it with the start, stop,
 * pause and resume methods. When a save is reported, the folder is rescanned before the listener
 * hears of the save.
 */
package com.solderio.heart.blessing.activity

import android.content.Context
import android.net.Uri
import android.widget.Toast
import recorder.AudioRecorder
import recorder.RecorderListener
import java.io.File

class AudioRecordPresenter<T : RecordListener?>(
    private val listener: T,
    private val context: Context
) {
    private val voiceFiles: MutableList<File> = arrayListOf()
    /**
     * Recordings live in an "audio_cache" subfolder of the external cache directory, which init
     * creates if missing.
     */
    private val cacheDir: File = File(context.externalCacheDir, "audio_cache")

    companion object {
    }

    init {
        if (!cacheDir.exists()) cacheDir.mkdirs()
    }

    fun prepare() {
        setupRecorder()
        loadVoiceFiles()
    }

    fun setupRecorder() {
        // Each call goes through getInstance(context), so the output folder, progress interval and
        // listener set here all apply to that shared recorder.
        AudioRecorder.getInstance(context).setOutputFile(cacheDir.absolutePath)
        AudioRecorder.getInstance(context).setProgressInterval(100)
        AudioRecorder.getInstance(context).setListener(object : RecorderListener {
            override fun onStart() {
                listener!!.onRecordStart()
            }

            override fun onPause() {
                listener!!.onRecordPause()
            }

            override fun onStop() {
                listener!!.onRecordStop()
            }

            // The save is reported only if the returned path names an existing file; otherwise
            // there is no toast, rescan or callback.
            override fun onSaved(uri: Uri?, duration: Int) {
                val file = File(uri!!.path)
                if (file.exists()) {
                    Toast.makeText(
                        context.applicationContext,
                        "Recorded successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    loadVoiceFiles()
                    listener!!.onRecordSaved(uri.path, duration.toLong())
                }
            }

            override fun onProgress(progress: Int) {
                listener!!.onProgress(progress)
            }

            override fun onResume() {
                listener!!.onRecordResume()
            }

            override fun onFinish() {
                listener!!.onRecordFinish()
            }

            override fun onError(error: Int) {
                listener!!.onError(error)
            }

            override fun onCancel() {
            }
        })
    }

    // Collects the cached recordings whose path contains "voice" and reports them
    fun loadVoiceFiles() {
        if (cacheDir.exists()) {
            // The same list object is cleared, refilled and passed to the listener on every scan;
            // an empty or unlistable folder leaves it cleared with no callback.
            voiceFiles.clear()
            val files = cacheDir.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (f in files) {
                    val path = f.absolutePath
                    // A substring test on the absolute path: ".../audio_cache/voice_01.m4a" is
                    // kept, ".../audio_cache/a.m4a" is skipped.
                    if (path.contains("voice")) {
                        voiceFiles.add(f)
                    }
                }
                listener!!.onFilesLoaded(voiceFiles)
            }
        }
    }

    fun startRecorder() {
        AudioRecorder.getInstance(context).start()
    }

    fun stopRecorder() {
        AudioRecorder.getInstance(context).stop()
    }

    fun pauseRecorder() {
        AudioRecorder.getInstance(context).pause()
    }

    fun resumeRecorder() {
        AudioRecorder.getInstance(context).resume()
    }

}
