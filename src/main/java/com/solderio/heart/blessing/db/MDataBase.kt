/*
 * Declares the Room database holding the recording and weight tables and hands out one shared
 * instance, built from the application context and exposed through a single RecordingDao.
 */
package com.solderio.heart.blessing.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.RecordingDao
import com.solderio.heart.blessing.App

@Database(
    entities = [
        RecordingTable::class,
        WeightTable::class
    ],
    exportSchema = false,
    version = 1
)
abstract class MDataBase : RoomDatabase() {
    abstract fun dao(): RecordingDao

    companion object {
        private var instance: MDataBase? = null

        // Builds the shared database once, with double-checked locking
        fun getDatabase(): MDataBase {
            if (instance == null) {
                synchronized(MDataBase::class) {
                    if (instance == null) {
                        // The database file is named "Recording"; with
                        // fallbackToDestructiveMigration, a version change without a migration
                        // drops and recreates the tables and loses stored rows.
                        instance = Room.databaseBuilder(
                            App.mContext,
                            MDataBase::class.java,
                            "Recording"
                        ).fallbackToDestructiveMigration().build()
                    }
                }
            }
            return instance!!
        }

    }
}
