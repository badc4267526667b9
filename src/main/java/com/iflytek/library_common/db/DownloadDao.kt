/*
 * Declares access to JC_Download_VER2, which Room carries out through DownloadDao_Impl. Every
 * method runs synchronously on the calling thread.
 */
package com.iflytek.library_common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Versions of the downloaded resource packages, one row per save, keyed by resource code.
 */
@Dao
interface DownloadDao {

    /**
     * REPLACE acts only on an id conflict. An entity with id 0 gets a fresh id, so saving the same
     * code twice leaves two rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNewDownloadRes(entity: DownloadEntity)

    @Query("SELECT * FROM JC_Download_VER2 WHERE resourceCode = :packageCode")
    fun queryDownloadResData(packageCode: String): List<DownloadEntity>

    @Query("SELECT * FROM JC_Download_VER2")
    fun queryDownloadAllRes(): List<DownloadEntity>

    @Query("UPDATE JC_Download_VER2 SET version = :version WHERE resourceCode = :packageCode")
    fun updateDownloadRes(version: Int, packageCode: String)

    @Query("DELETE FROM JC_Download_VER2 WHERE resourceCode = :packageCode")
    fun delete(packageCode: String)

    @Query("DELETE FROM JC_Download_VER2")
    fun deleteAll()
}
