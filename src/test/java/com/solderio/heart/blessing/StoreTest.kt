/*
 * Calls the Room DAO directly on worker threads through io to check recording inserts, a
 * primary-key conflict, field updates and delete, and weight inserts where a repeated id replaces
 * the row. rows() flattens each recording into a list so whole tables compare in one assertEquals.
 */
package com.solderio.heart.blessing

import android.database.sqlite.SQLiteConstraintException
import com.solderio.heart.blessing.db.MDataBase
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.db.WeightTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private val dao get() = MDataBase.getDatabase().dao()

    @Before
    fun setUp() = resetApp()

    /**
     * time is id / 10, so id 20 gives 2; the name defaults to an empty string unless given.
     */
    private fun rec(id: Long, name: String? = "") = RecordingTable().apply {
        this.id = id; time = id / 10; file_name = name; file_path = "/r$id.wav"
    }

    private fun rows() = io { dao.getAllRecordings() }
        .map { listOf(it.id, it.time, it.file_name, it.file_path, it.isLock, it.isCollect) }

    @Test
    fun storesRecordingsAndWeights() {
        io { dao.insertRecording(rec(20, null)); dao.insertRecording(rec(10, "A")) }
        // Rows come back as 10 then 20 although 20 was inserted first; a new row has isLock true
        // and isCollect false.
        assertEquals(listOf(listOf(10L, 1L, "A", "/r10.wav", true, false),
            listOf(20L, 2L, null, "/r20.wav", true, false)), rows())
        // A second recording with id 10 throws instead of replacing, unlike the weight insert
        // below.
        assertThrows(SQLiteConstraintException::class.java) { io { dao.insertRecording(rec(10, "B")) } }

        io { dao.updateFileName(20, "Kick"); dao.updateCollectStatus(10, true); dao.updateLockStatus(10, false) }
        assertEquals(listOf(listOf(10L, 1L, "A", "/r10.wav", false, true),
            listOf(20L, 2L, "Kick", "/r20.wav", true, false)), rows())
        // Only the id matches the stored row, yet it is removed, so delete goes by key and not by
        // the other fields.
        io { dao.deleteRecording(rec(10, "other")) }
        assertEquals(listOf(listOf(20L, 2L, "Kick", "/r20.wav", true, false)), rows())

        fun w(id: Long, kg: Float, d: String) = WeightTable().apply { this.id = id; weight = kg; date = d }
        io { dao.insertWeight(w(3, 60.5f, "2024-01-01")); dao.insertWeight(w(4, 61f, "2024-01-08")) }
        // Reusing id 3 replaces weight and date; the list still has two rows.
        io { dao.insertWeight(w(3, 62f, "2024-01-15")) }
        assertEquals(listOf(Triple(3L, 62f, "2024-01-15"), Triple(4L, 61f, "2024-01-08")),
            io { dao.getWeightTables() }.map { Triple(it.id, it.weight, it.date) })
    }
}
