/*
 * Room entity for one weight entry keyed by id, holding the weight as a float and its date as
 * text.
 */
package com.solderio.heart.blessing.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

@Entity(primaryKeys = ["id"])
class WeightTable : Serializable {
    @ColumnInfo
    var id: Long = 0

    @ColumnInfo
    var weight: Float = 0f

    @ColumnInfo
    var date: String = ""

}
