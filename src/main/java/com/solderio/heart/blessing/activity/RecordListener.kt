/*
 * Receives recorder lifecycle events, progress, saved files with duration, folder scan results and
 * error codes from AudioRecordPresenter.
 */
package com.solderio.heart.blessing.activity

import java.io.File

interface RecordListener {

    fun onRecordSaved(filePath: String?, duration: Long)

    fun onRecordStart()

    fun onRecordPause()

    fun onProgress(progress: Int)

    fun onRecordStop()

    fun onRecordResume()

    fun onRecordFinish()

    fun onFilesLoaded(files: List<File>)

    fun onError(errorCode: Int)
}
