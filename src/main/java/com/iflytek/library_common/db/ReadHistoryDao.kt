/*
 * Room queries on the read-history table keyed by book id: lookups, insert-or-replace, a position
 * update and deletes.
 */
package com.iflytek.library_common.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ReadHistoryDao {

    @Query("SELECT * FROM JC_ReadHistory")
    fun queryAllHistory(): List<ReadHistoryEntity>

    @Query("SELECT * FROM JC_ReadHistory WHERE bookId = :id")
    fun queryReadHistoryData(id: Int): List<ReadHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNewHistory(entity: ReadHistoryEntity)

    /**
     * The index column is back-quoted because INDEX is an SQL keyword. The update changes every
     * row for that book.
     */
    @Query("UPDATE JC_ReadHistory SET `index` = :index,progress = :progress WHERE bookId = :bookId")
    fun updateHistory(index: Int, progress: Long,bookId: Int)

    @Query("DELETE FROM JC_ReadHistory WHERE bookId = :bookId")
    fun delete(bookId: Int)

    @Query("DELETE FROM JC_ReadHistory")
    fun deleteAll()
}
