/*
 * getInstance hands out one shared recorder; the folder, listener and progress interval are set on
 * it before start(). start() opens the AudioRecord and hands it to a new thread. pause(), resume()
 * and stop() only flip two volatile flags and post their callbacks. The thread reads 20 ms chunks
 * and appends them after a placeholder header, which it rewrites with the real sizes when the loop
 * ends. A completed file is reported through onSaved; a failure deletes the file and reports
 * onError.
 */
package recorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Records the microphone into a 16-bit PCM mono WAV file ("voice_<millis>.wav" in the output
 * folder). Samples are read on a background thread; every listener callback is posted to the main
 * thread. Reading is paced by real time, so a recording never holds more audio than the time it
 * ran, also where AudioRecord.read returns at once.
 */
class AudioRecorder private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var outputFolder: String? = null
    /**
     * Must be above zero, since the record loop divides by it.
     */
    private var progressInterval = 100
    private var listener: RecorderListener? = null

    /**
     * Written on the caller's thread and read by the recording thread on every pass, hence
     * volatile.
     */
    @Volatile
    private var recording = false

    @Volatile
    private var paused = false

    fun setOutputFile(folder: String) {
        outputFolder = folder
    }

    /** How often onProgress fires, in ms of recorded time. */
    fun setProgressInterval(ms: Int) {
        progressInterval = ms
    }

    fun setListener(listener: RecorderListener) {
        this.listener = listener
    }

    fun start() {
        // At least two 20 ms chunks, or the platform minimum when that is larger.
        val bufferSize = maxOf(
            AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING),
            CHUNK_BYTES * 2
        )
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
        // Construction can fail without throwing. The record is then released and
        // onError(ERROR_INIT) is posted, and no file is created.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            post { it.onError(ERROR_INIT) }
            return
        }
        val file = File(outputFolder, "voice_" + System.currentTimeMillis() + ".wav")
        // The flags are set before the thread starts, so its loop sees recording as true on the
        // first check.
        recording = true
        paused = false
        Thread({ record(record, file) }, "AudioRecorder").start()
        post { it.onStart() }
    }

    fun pause() {
        paused = true
        post { it.onPause() }
    }

    fun resume() {
        paused = false
        post { it.onResume() }
    }

    /** Ends the recording; onSaved follows once the file is complete. */
    fun stop() {
        recording = false
        paused = false
        post { it.onStop() }
    }

    private fun record(record: AudioRecord, file: File) {
        var written = 0L
        try {
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                // The 44 zero bytes reserve the header slot, which is rewritten once the data size
                // is known.
                out.write(ByteArray(HEADER_SIZE))
                val buffer = ByteArray(CHUNK_BYTES)
                var nextProgress = progressInterval.toLong()
                var segmentStartNanos = System.nanoTime()
                var segmentStartBytes = 0L
                record.startRecording()
                while (recording) {
                    if (paused) {
                        // Stopped while paused, so no audio of the pause is buffered for later.
                        record.stop()
                        while (paused && recording) {
                            Thread.sleep(PAUSE_POLL_MS)
                        }
                        // A stop during the pause leaves the loop without restarting the
                        // AudioRecord.
                        if (!recording) break
                        record.startRecording()
                        // Pacing restarts from now. Without this, the pause would count as time
                        // already due, and the next reads would run unpaced.
                        segmentStartNanos = System.nanoTime()
                        segmentStartBytes = written
                        continue
                    }
                    val read = record.read(buffer, 0, buffer.size)
                    // Negative results are AudioRecord error codes; they end the recording through
                    // the IOException path.
                    if (read < 0) throw IOException("AudioRecord.read returned $read")
                    out.write(buffer, 0, read)
                    written += read
                    // One 20 ms chunk is 1764 bytes, so five chunks (8820 bytes) give 100 ms.
                    val recordedMs = written * 1000 / BYTES_PER_SECOND
                    if (recordedMs >= nextProgress) {
                        post { it.onProgress(recordedMs.toInt()) }
                        // Moves to the next multiple of the interval above recordedMs: with a 30
                        // ms interval and 40 ms recorded, the next report falls at 60 ms.
                        nextProgress = (recordedMs / progressInterval + 1) * progressInterval
                    }
                    // Waits until the real time these samples stand for has passed.
                    val dueNanos = segmentStartNanos +
                            (written - segmentStartBytes) * 1_000_000_000L / BYTES_PER_SECOND
                    // For example, 1764 bytes since the segment began are due 20 ms after its
                    // start. When reads lag behind, waitMs is negative and no sleep happens.
                    val waitMs = (dueNanos - System.nanoTime()) / 1_000_000
                    if (waitMs > 0) Thread.sleep(waitMs)
                }
                record.stop()
                out.seek(0)
                out.write(wavHeader(written))
            }
        } catch (e: IOException) {
            // On failure no onSaved is posted, and the file is removed.
            recording = false
            file.delete()
            post { it.onError(ERROR_IO) }
            return
        } finally {
            // Runs on both the success path and the error return, so the AudioRecord is always
            // released.
            record.release()
        }
        // Counts data bytes only, so pauses are excluded: 88200 bytes give 1000 ms.
        val duration = (written * 1000 / BYTES_PER_SECOND).toInt()
        post { it.onSaved(Uri.fromFile(file), duration) }
    }

    private fun post(callback: (RecorderListener) -> Unit) {
        // The listener is read when the task runs on the main thread, so whichever listener is set
        // at that moment receives the callback; with none set, it is dropped.
        mainHandler.post { listener?.let(callback) }
    }

    /** The 44-byte RIFF/WAVE header for [dataSize] bytes of 16-bit mono PCM. */
    private fun wavHeader(dataSize: Long): ByteArray {
        val header = ByteArray(HEADER_SIZE)
        writeAscii(header, 0, "RIFF")
        // The RIFF size counts everything after its own 8 bytes, so 88200 data bytes give 88236.
        writeInt(header, 4, (dataSize + HEADER_SIZE - 8).toInt())
        writeAscii(header, 8, "WAVE")
        writeAscii(header, 12, "fmt ")
        writeInt(header, 16, 16)
        writeShort(header, 20, 1)
        writeShort(header, 22, CHANNELS)
        writeInt(header, 24, SAMPLE_RATE)
        writeInt(header, 28, BYTES_PER_SECOND)
        writeShort(header, 32, CHANNELS * BYTES_PER_SAMPLE)
        writeShort(header, 34, BYTES_PER_SAMPLE * 8)
        writeAscii(header, 36, "data")
        writeInt(header, 40, dataSize.toInt())
        return header
    }

    private fun writeAscii(target: ByteArray, offset: Int, text: String) {
        for (i in text.indices) target[offset + i] = text[i].code.toByte()
    }

    private fun writeInt(target: ByteArray, offset: Int, value: Int) {
        // Little-endian, lowest byte first, as WAV requires: 16 is written as the bytes 10 00 00
        // 00 in hex.
        for (i in 0 until 4) target[offset + i] = (value shr (8 * i)).toByte()
    }

    private fun writeShort(target: ByteArray, offset: Int, value: Int) {
        for (i in 0 until 2) target[offset + i] = (value shr (8 * i)).toByte()
    }

    companion object {
        /** onError codes: AudioRecord could not be set up; reading or writing failed. */
        private const val ERROR_INIT = 1
        private const val ERROR_IO = 2

        private const val SAMPLE_RATE = 44100
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val CHANNELS = 1
        private const val BYTES_PER_SAMPLE = 2
        private const val BYTES_PER_SECOND = SAMPLE_RATE * CHANNELS * BYTES_PER_SAMPLE
        private const val HEADER_SIZE = 44

        /** 20 ms of audio per read. */
        private const val CHUNK_BYTES = BYTES_PER_SECOND / 50
        private const val PAUSE_POLL_MS = 10L

        private var instance: AudioRecorder? = null

        @Synchronized
        fun getInstance(context: Context): AudioRecorder {
            if (instance == null) {
                instance = AudioRecorder()
            }
            return instance!!
        }
    }
}
