/*
 * One read-history row holding a book id, a reading index and a Long progress; an id of 0 makes
 * Room generate the key.
 */
package com.iflytek.library_common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JC_ReadHistory")
data class ReadHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "bookId") var bookId: Int = 0,
    @ColumnInfo(name = "index") var index: Int = 0,
    @ColumnInfo(name = "progress") var progress: Long = 0
)
