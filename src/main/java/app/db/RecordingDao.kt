/*
 * Room data access for recordings and weights: insert, delete, list all rows, and change single
 * columns of a recording by id. A weight insert replaces a row whose key conflicts, while a
 * recording insert uses Room's default abort strategy. The methods are synchronous, so Room by
 * default requires calling them off the main thread.
 */
package app.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solderio.heart.blessing.db.RecordingTable
import com.solderio.heart.blessing.db.WeightTable

@Dao
interface RecordingDao {
    @Insert
    fun insertRecording(recordingTable: RecordingTable)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWeight(weightTable: WeightTable)

    @Delete
    fun deleteRecording(recordingTable: RecordingTable)

    @Query("SELECT * FROM recordingtable")
    fun getAllRecordings(): MutableList<RecordingTable>

    @Query("SELECT * FROM weighttable")
    fun getWeightTables(): MutableList<WeightTable>

    /**
     * Each update touches only the row whose id matches and changes nothing when no id matches.
     */
    @Query("UPDATE recordingTable  SET file_name =:file_name WHERE id = :id")
    fun updateFileName(id: Long, file_name: String?)

    @Query("UPDATE recordingTable  SET isCollect =:collect WHERE id = :id")
    fun updateCollectStatus(id: Long, collect: Boolean)

    @Query("UPDATE recordingTable  SET isLock =:isLock WHERE id = :id")
    fun updateLockStatus(id: Long, isLock: Boolean)
}
