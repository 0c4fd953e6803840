package recorder

import android.net.Uri

/**
 * Callbacks from AudioRecorder, always delivered on the main thread.
 */
interface RecorderListener {
    fun onStart()

    fun onPause()

    fun onStop()

    /** [uri] is the finished WAV file, [duration] the recorded time in ms, pauses excluded. */
    fun onSaved(uri: Uri?, duration: Int)

    /** The recorded time in ms so far, pauses excluded, every progress interval. */
    fun onProgress(progress: Int)

    fun onResume()

    fun onFinish()

    fun onError(error: Int)

    fun onCancel()
}
