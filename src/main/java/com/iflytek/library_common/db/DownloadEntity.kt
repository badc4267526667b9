/*
 * One download-table row holding a resource code and its version; an id of 0 lets Room assign the
 * key on insert.
 */
package com.iflytek.library_common.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "JC_Download_VER2")
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "resourceCode") var resourceCode: String? = null,
    @ColumnInfo(name = "version") var version: Int = 0
)
