/*
 * Runs DownloadDao on an in-memory Room AppDatabase, saving package versions keyed by resourceCode
 * and then updating, querying and deleting them by code.
 */
package com.iflytek.library_common.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {

    /**
     * allowMainThreadQueries lets the DAO's blocking calls run on the test thread; JUnit builds a
     * new instance per test, so each test gets an empty database, which close releases.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.downloadDao()

    @After
    fun close() = db.close()

    @Test
    fun packageVersionsAreSavedUpdatedAndDeletedByCode() {
        dao.saveNewDownloadRes(DownloadEntity(resourceCode = "pkg_a", version = 1))
        dao.saveNewDownloadRes(DownloadEntity(resourceCode = "pkg_b", version = 5))
        // A code containing quotes is matched as a literal value: querying it returns only its own
        // row, and it keeps version 9 when pkg_a is updated.
        dao.saveNewDownloadRes(DownloadEntity(resourceCode = "x' OR '1'='1", version = 9))

        dao.updateDownloadRes(2, "pkg_a")
        assertEquals(listOf(2), dao.queryDownloadResData("pkg_a").map { it.version })
        assertEquals(listOf(5), dao.queryDownloadResData("pkg_b").map { it.version })
        assertEquals(listOf(9), dao.queryDownloadResData("x' OR '1'='1").map { it.version })

        dao.delete("pkg_b")
        assertEquals(listOf("pkg_a", "x' OR '1'='1"), dao.queryDownloadAllRes().map { it.resourceCode })
        dao.deleteAll()
        assertEquals(0, dao.queryDownloadAllRes().size)
    }
}
