/*
 * Room entity for one recording, keyed by id, storing its time, file name, path and lock and
 * collect flags; new objects start locked and not collected.
 */
package com.solderio.heart.blessing.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

@Entity(primaryKeys = ["id"])
class RecordingTable : Serializable {
    @ColumnInfo
    @NonNull
    var id: Long = 0

    @ColumnInfo
    var time: Long = 0

    @ColumnInfo
    @NonNull
    var file_name: String? = ""

    @ColumnInfo
    var file_path: String? = ""

    @ColumnInfo
    var isLock = true

    @ColumnInfo
    var isCollect = false

}
