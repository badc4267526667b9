/*
 * Room database over the read-history and download tables. It is built once per process through a
 * double-checked lock on a volatile field, so every caller of getInstance gets the same instance,
 * and it permits main-thread queries.
 */
package com.iflytek.library_common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [ReadHistoryEntity::class,DownloadEntity::class], version = 1)
abstract class AppDatabase: RoomDatabase() {

    abstract fun downloadDao(): DownloadDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        // Returns the singleton.
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context): AppDatabase {
            // The database file is named ELST_V2. Without allowMainThreadQueries, Room throws when
            // a DAO call runs on the UI thread.
            return Room.databaseBuilder(context, AppDatabase::class.java, "ELST_V2")
                .allowMainThreadQueries().build()
        }
    }
}
